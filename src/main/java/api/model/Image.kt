package api.model

import z9.c_2

/**
 * Every field is nullable, so url may be set without any dimensions.
 */
data class Image(
    @c_2("height")
    val height: Int?,
    @c_2("url")
    val url: String?,
    @c_2("width")
    val width: Int?
)
