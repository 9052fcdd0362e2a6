/*
 * Describes one page of a paged listing of EpisodeItem values, with href, next and previous links,
 * limit, offset and total count.
 */
package api.model

import com.google.gson.annotations.SerializedName

/**
 * Only items and offset are var, so they can be reassigned after Gson builds the object.
 */
data class Shows(
    @SerializedName("href")
    val href: String,
    @SerializedName("items")
    var items: List<EpisodeItem>,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("next")
    val next: String,
    @SerializedName("offset")
    var offset: Int,
    @SerializedName("previous")
    val previous: String,
    @SerializedName("total")
    val total: Int
)
