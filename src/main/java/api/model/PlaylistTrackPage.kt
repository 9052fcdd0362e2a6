package api.model

import com.google.gson.annotations.SerializedName

/**
 * One page of tracks with their added_at (saved tracks, playlist tracks); only items and offset can be reassigned after construction.
 */
data class PlaylistTrackPage(
    @SerializedName("href")
    val href: String?,
    @SerializedName("items")
    var items: MutableList<TracksItem>,
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("next")
    val next: String?,
    @SerializedName("offset")
    var offset: Int?,
    @SerializedName("previous")
    val previous: String?,
    @SerializedName("total")
    val total: Int
)
