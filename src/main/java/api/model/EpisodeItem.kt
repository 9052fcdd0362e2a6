package api.model

import com.google.gson.annotations.SerializedName

/**
 * Spotify Web API episode of a show. Only id, name and uri are non-null.
 */
data class EpisodeItem(
    @SerializedName("description")
    val description: String?,
    @SerializedName("duration_ms")
    val durationMs: Int?,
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
    @SerializedName("type")
    val type: String?,
    @SerializedName("uri")
    val uri: String
)
