/*
 * Gson builds one playlist entry from JSON, nesting an Owner, a list of Image and a Tracks object.
 * Only id, name and uri are non-nullable; every other field may be null and must be checked.
 */
package api.model

import com.google.gson.annotations.SerializedName

/**
 * primaryColor and public are typed Any?, so callers must check the runtime type before use;
 * public is backquoted because it is a Kotlin modifier keyword.
 */
data class PlayListItem(
    @SerializedName("collaborative")
    val collaborative: Boolean?,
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
    @SerializedName("owner")
    val owner: Owner?,
    @SerializedName("primary_color")
    val primaryColor: Any?,
    @SerializedName("public")
    val `public`: Any?,
    @SerializedName("snapshot_id")
    val snapshotId: String?,
    @SerializedName("tracks")
    val tracks: Tracks?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("uri")
    val uri: String
)
