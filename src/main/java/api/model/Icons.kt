package api.model

import z9.c_2

/**
 * All three fields are non-null, unlike Image, where each may be absent.
 */
data class Icons(
    @c_2("height")
    val height: Int,
    @c_2("url")
    val url: String,
    @c_2("width")
    val width: Int
)
