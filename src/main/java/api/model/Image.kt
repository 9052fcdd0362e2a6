/*
 * Gson fills one image's size and url; every field is nullable, so missing keys stay null.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("height")
    val height: Int?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("width")
    val width: Int?
)
