package api.model

import z9.c_2

/**
 * Single playlist; images may be null, but tracks is always a page object.
 */
data class ResponsePlaylist(
    @c_2("href")
    val href: String,
    @c_2("id")
    val id: String,
    @c_2("images")
    val images: List<Image>?,
    @c_2("name")
    val name: String,
    @c_2("tracks")
    val tracks: PlaylistTrackPage,
    @c_2("type")
    val type: String,
    @c_2("uri")
    val uri: String
)
