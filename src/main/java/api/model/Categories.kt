package api.model

import z9.c_2

/**
 * Only items and offset are mutable; next and previous are non-null strings.
 */
data class Categories(
    @c_2("href")
    val href: String,
    @c_2("items")
    var items: List<Category>,
    @c_2("limit")
    val limit: Int,
    @c_2("next")
    val next: String,
    @c_2("offset")
    var offset: Int,
    @c_2("previous")
    val previous: String,
    @c_2("total")
    val total: Int
)
