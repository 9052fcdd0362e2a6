package auth

import app.AccessToken

/** Builds the Authorization header value of a Web API call from an access token. */
class AuthHeaderBuilder {
    fun build(accessToken: String): AccessToken = AccessToken("Bearer $accessToken")
}
