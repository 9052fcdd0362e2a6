package api.model

import com.google.gson.annotations.SerializedName

/**
 * The playlists of a browse category, wrapped in one "playlists" page.
 */
data class CategoryPlaylistsPage(
    @SerializedName("playlists")
    val playlists: Playlists
)
