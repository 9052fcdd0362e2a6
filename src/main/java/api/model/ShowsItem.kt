/*
 * Pairs a ShowItem with its added_at string, each read by matching JSON key.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ShowsItem(
    @SerializedName("added_at")
    val added_at: String,
    @SerializedName("show")
    val show: ShowItem
)
