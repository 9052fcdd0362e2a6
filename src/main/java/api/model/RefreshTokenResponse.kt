package api.model

import z9.c_2

/**
 * Every field is non-null, so each must be supplied when constructing.
 */
data class RefreshTokenResponse(
    @c_2("access_token")
    val access_token: String,
    @c_2("token_type")
    val token_type: String,
    @c_2("scope")
    val scope: String,
    @c_2("expires_in")
    val expires_in: Int,
    @c_2("refresh_token")
    val refresh_token: String
)
