package api.model

import z9.c_2

/**
 * Only id, name and uri are non-null; every other field may be null.
 */
data class ArtistItem(
    @c_2("external_urls")
    val externalUrls: ExternalUrls?,
    @c_2("followers")
    val followers: Followers?,
    @c_2("genres")
    val genres: List<Any>?,
    @c_2("href")
    val href: String?,
    @c_2("id")
    val id: String,
    @c_2("images")
    val images: List<Image2>?,
    @c_2("name")
    val name: String,
    @c_2("popularity")
    val popularity: Int?,
    @c_2("type")
    val type: String?,
    @c_2("uri")
    val uri: String
)
