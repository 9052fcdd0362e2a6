/*
 * Gson fills spotify from the same JSON key; a missing key leaves null.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ExternalUrls(
    @SerializedName("spotify")
    val spotify: String?
)
