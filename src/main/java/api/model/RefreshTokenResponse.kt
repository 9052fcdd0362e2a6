/*
 * Gson builds this from a token refresh response, reading each field from the snake_case JSON key
 * in its annotation; all five are declared non-null.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class RefreshTokenResponse(
    @SerializedName("access_token")
    val access_token: String,
    @SerializedName("token_type")
    val token_type: String,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("expires_in")
    val expires_in: Int,
    @SerializedName("refresh_token")
    val refresh_token: String
)
