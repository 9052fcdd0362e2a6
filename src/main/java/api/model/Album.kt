package api.model

import com.google.gson.annotations.SerializedName

/**
 * Spotify Web API album. Only id, name and uri are non-null; every other field may be absent.
 */
data class Album(
    @SerializedName("album_type")
    val albumType: String?,
    @SerializedName("artists")
    val artists: List<ArtistItem>?,
    @SerializedName("external_urls")
    val externalUrls: ExternalUrls?,
    @SerializedName("href")
    val href: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("images")
    val images: List<Image>?,
    @SerializedName("name")
    val name: String,
    @SerializedName("release_date")
    val releaseDate: String?,
    @SerializedName("total_tracks")
    val totalTracks: Int?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("uri")
    val uri: String
)
