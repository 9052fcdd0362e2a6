/*
 * Holds a search response decoded by Gson, with one nullable section for each result kind, so
 * kinds missing from the JSON stay null.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class SearchResult(
    @SerializedName("albums")
    val albums: ResponseAlbums?,
    @SerializedName("artists")
    val artists: ResponseArtists?,
    @SerializedName("playlists")
    val playlists: Playlists?,
    @SerializedName("tracks")
    val tracks: Tracks?,
    @SerializedName("shows")
    val shows: ShowsPage?,
    @SerializedName("episodes")
    val episodes: Shows?
)
