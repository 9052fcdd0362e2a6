package api.model

import z9.c_2

/**
 * Every field is non-null, including the icons list and href.
 */
data class Category(
    @c_2("href")
    val href: String,
    @c_2("icons")
    val icons: List<Icons>,
    @c_2("id")
    val id: String,
    @c_2("name")
    val name: String
)
