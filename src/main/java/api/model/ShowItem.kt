package api.model

import com.google.gson.annotations.SerializedName

/**
 * Spotify Web API show (podcast). Only id, name and uri are non-null.
 */
data class ShowItem(
    @SerializedName("description")
    val description: String?,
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
    @SerializedName("publisher")
    val publisher: String?,
    @SerializedName("total_episodes")
    val totalEpisodes: Int?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("uri")
    val uri: String
)
