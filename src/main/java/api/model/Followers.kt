package api.model

import z9.c_2

/**
 * Both fields are nullable, and href is typed Any?, so callers must cast.
 */
data class Followers(
    @c_2("href")
    val href: Any?,
    @c_2("total")
    val total: Int?
)
