package api.model

import z9.c_2

/**
 * Page of albums; only items and offset can be reassigned after construction; total is never null.
 */
data class ResponseAlbums(
    @c_2("href")
    val href: String?,
    @c_2("items")
    var items: List<Album>,
    @c_2("limit")
    val limit: Int?,
    @c_2("next")
    val next: String?,
    @c_2("offset")
    var offset: Int?,
    @c_2("previous")
    val previous: Any?,
    @c_2("total")
    val total: Int
)
