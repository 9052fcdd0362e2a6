/*
 * Holds one page of categories decoded by Gson, with paging fields beside the items.
 */
package api.model

import com.google.gson.annotations.SerializedName

/**
 * items and offset are var, so they can be replaced after decoding.
 */
data class Categories(
    @SerializedName("href")
    val href: String,
    @SerializedName("items")
    var items: List<Category>,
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
