package api.model

import z9.c_2

/**
 * Page of artists; next is typed Any? here, not String?.
 */
data class ResponseArtists(
    @c_2("href")
    val href: String?,
    @c_2("items")
    var items: List<ArtistItem>,
    @c_2("limit")
    val limit: Int?,
    @c_2("next")
    val next: Any?,
    @c_2("offset")
    var offset: Int?,
    @c_2("previous")
    val previous: Any?,
    @c_2("total")
    val total: Int
)
