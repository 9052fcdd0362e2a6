package api.model

import json.JsonName

/**
 * Only id, name and uri are non-null; every other field may be absent. albumCover is the sole var,
 * so it can be assigned after construction.
 */
data class TrackItem(
    @JsonName("album")
    val album: Album?,
    @JsonName("artists")
    val artists: List<ArtistItem>?,
    @JsonName("available_markets")
    val availableMarkets: List<String>?,
    @JsonName("disc_number")
    val discNumber: Int?,
    @JsonName("duration_ms")
    val durationMs: Int?,
    @JsonName("explicit")
    val explicit: Boolean?,
    @JsonName("external_ids")
    val externalIds: ExternalIds?,
    @JsonName("external_urls")
    val externalUrls: ExternalUrls?,
    @JsonName("href")
    val href: String?,
    @JsonName("id")
    val id: String,
    @JsonName("is_local")
    val isLocal: Boolean?,
    @JsonName("name")
    val name: String,
    @JsonName("popularity")
    val popularity: Int?,
    @JsonName("preview_url")
    val previewUrl: String?,
    @JsonName("track_number")
    val trackNumber: Int?,
    @JsonName("type")
    val type: String?,
    @JsonName("uri")
    val uri: String,

    @JsonName("album_cover")
    var albumCover : Image2?
)
