/*
 * Gson parses a token response into this class; the snake_case property names match the JSON keys,
 * and expires_in is read as an integer.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class NewAccessTokenResponse(
    @SerializedName("access_token")
    val access_token: String,
    @SerializedName("token_type")
    val token_type: String,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("expires_in")
    val expires_in: Int
)
