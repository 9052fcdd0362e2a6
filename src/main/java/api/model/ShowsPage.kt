package api.model

import com.google.gson.annotations.SerializedName

/**
 * One page of shows (search results); only items and offset can be reassigned after construction.
 */
data class ShowsPage(
    @SerializedName("href")
    val href: String?,
    @SerializedName("items")
    var items: List<ShowItem>,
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
