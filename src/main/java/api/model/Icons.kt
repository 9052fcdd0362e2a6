/*
 * Gson maps one icon's height, url and width from JSON into this class.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class Icons(
    @SerializedName("height")
    val height: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int
)
