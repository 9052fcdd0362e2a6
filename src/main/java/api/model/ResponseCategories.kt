package api.model

import z9.c_2

/**
 * Holds one non-null Categories value and no paging fields of its own.
 */
data class ResponseCategories(
    @c_2("categories")
    val categories: Categories
)
