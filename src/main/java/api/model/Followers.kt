/*
 * Gson fills this from JSON; href is Any?, so any JSON value fits.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class Followers(
    @SerializedName("href")
    val href: Any?,
    @SerializedName("total")
    val total: Int?
)
