/*
 * Describes one page of TrackItem results with href, next and previous links, limit, offset and
 * total count.
 */
package api.model

import com.google.gson.annotations.SerializedName

/**
 * Same layout as Shows but holds TrackItem values; items and offset stay reassignable.
 */
data class Tracks(
    @SerializedName("href")
    val href: String,
    @SerializedName("items")
    var items: List<TrackItem>,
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
