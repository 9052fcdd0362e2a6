/*
 * Holds one artist record decoded by Gson, with each property bound to the JSON key named in its
 * SerializedName annotation.
 */
package api.model

import com.google.gson.annotations.SerializedName

/**
 * Only id, name and uri are declared non-null, so callers must handle every other property being
 * absent.
 */
data class ArtistItem(
    @SerializedName("external_urls")
    val externalUrls: ExternalUrls?,
    @SerializedName("followers")
    val followers: Followers?,
    @SerializedName("genres")
    val genres: List<Any>?,
    @SerializedName("href")
    val href: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("images")
    val images: List<Image>?,
    @SerializedName("name")
    val name: String,
    @SerializedName("popularity")
    val popularity: Int?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("uri")
    val uri: String
)
