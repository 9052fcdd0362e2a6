/*
 * Gson maps one page of album results onto this class by annotated keys; previous is typed Any?,
 * so whatever JSON value arrives is kept untyped.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ResponseAlbums(
    @SerializedName("href")
    val href: String?,
    @SerializedName("items")
    var items: List<Album>,
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("next")
    val next: String?,
    @SerializedName("offset")
    var offset: Int?,
    @SerializedName("previous")
    val previous: Any?,
    @SerializedName("total")
    val total: Int
)
