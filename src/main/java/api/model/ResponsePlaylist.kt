/*
 * Gson builds one playlist from its JSON; images is the only property declared nullable, and
 * tracks is parsed into a nested PlaylistTrackPage.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ResponsePlaylist(
    @SerializedName("href")
    val href: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("images")
    val images: List<Image>?,
    @SerializedName("name")
    val name: String,
    @SerializedName("tracks")
    val tracks: PlaylistTrackPage,
    @SerializedName("type")
    val type: String,
    @SerializedName("uri")
    val uri: String
)
