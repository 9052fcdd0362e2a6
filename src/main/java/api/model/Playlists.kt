/*
 * Gson maps one page of playlist results onto this class by the annotated JSON keys; items and
 * offset are var, so they can be reassigned after parsing.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class Playlists(
    @SerializedName("href")
    val href: String?,
    @SerializedName("items")
    var items: List<PlayListItem>,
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
