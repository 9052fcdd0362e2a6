package api.model

import z9.c_2

/**
 * expires_in is kept as a plain Int; no expiry instant is computed here.
 */
data class NewAccessTokenResponse(
    @c_2("access_token")
    val access_token: String,
    @c_2("token_type")
    val token_type: String,
    @c_2("scope")
    val scope: String,
    @c_2("expires_in")
    val expires_in: Int
)
