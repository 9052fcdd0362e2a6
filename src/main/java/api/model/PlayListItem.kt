package api.model

import z9.c_2

/**
 * Only id, name and uri are non-null; every other field may be absent.
 */
data class PlayListItem(
    @c_2("collaborative")
    val collaborative: Boolean?,
    @c_2("description")
    val description: String?,
    @c_2("external_urls")
    val externalUrls: ExternalUrls?,
    @c_2("href")
    val href: String?,
    @c_2("id")
    val id: String,
    @c_2("images")
    val images: List<Image>?,
    @c_2("name")
    val name: String,
    @c_2("owner")
    val owner: Owner?,
    @c_2("primary_color")
    val primaryColor: Any?,
    @c_2("public")
    val `public`: Any?,
    @c_2("snapshot_id")
    val snapshotId: String?,
    @c_2("tracks")
    val tracks: TracksPage?,
    @c_2("type")
    val type: String?,
    @c_2("uri")
    val uri: String
)
