/*
 * Describes one track read by Gson, with each field bound to its JSON key through SerializedName.
 */
package api.model

import com.google.gson.annotations.SerializedName

/**
 * Only id, name and uri are non-nullable; the other fifteen fields accept null when their key is
 * missing. albumCover is the only var, so an Image can be set after parsing, and data-class
 * equality and copy include all eighteen fields.
 */
data class TrackItem(
    @SerializedName("album")
    val album: Album?,
    @SerializedName("artists")
    val artists: List<ArtistItem>?,
    @SerializedName("available_markets")
    val availableMarkets: List<String>?,
    @SerializedName("disc_number")
    val discNumber: Int?,
    @SerializedName("duration_ms")
    val durationMs: Int?,
    @SerializedName("explicit")
    val explicit: Boolean?,
    @SerializedName("external_ids")
    val externalIds: ExternalIds?,
    @SerializedName("external_urls")
    val externalUrls: ExternalUrls?,
    @SerializedName("href")
    val href: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("is_local")
    val isLocal: Boolean?,
    @SerializedName("name")
    val name: String,
    @SerializedName("popularity")
    val popularity: Int?,
    @SerializedName("preview_url")
    val previewUrl: String?,
    @SerializedName("track_number")
    val trackNumber: Int?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("uri")
    val uri: String,

    @SerializedName("album_cover")
    var albumCover : Image?
)
