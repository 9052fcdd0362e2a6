package api.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the user's saved shows; only items and offset can be reassigned after construction.
 */
data class SavedShowPage(
    @SerializedName("href")
    val href: String?,
    @SerializedName("items")
    var items: List<ShowsItem>,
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
