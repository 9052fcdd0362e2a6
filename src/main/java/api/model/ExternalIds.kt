/*
 * Gson fills isrc from the same JSON key; a missing key leaves null.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ExternalIds(
    @SerializedName("isrc")
    val isrc: String?
)
