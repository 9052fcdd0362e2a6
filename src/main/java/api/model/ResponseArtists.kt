/*
 * Gson fills one page of artist results; next and previous are both typed Any?, so their JSON
 * values stay untyped, while items and offset can be reassigned.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ResponseArtists(
    @SerializedName("href")
    val href: String?,
    @SerializedName("items")
    var items: List<ArtistItem>,
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("next")
    val next: Any?,
    @SerializedName("offset")
    var offset: Int?,
    @SerializedName("previous")
    val previous: Any?,
    @SerializedName("total")
    val total: Int
)
