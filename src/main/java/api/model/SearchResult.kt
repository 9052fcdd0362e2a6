package api.model

import z9.c_2

/**
 * Every page is nullable, so each must be checked before use.
 */
data class SearchResult(
    @c_2("albums")
    val albums: AlbumsPage?,
    @c_2("artists")
    val artists: ArtistsPage?,
    @c_2("playlists")
    val playlists: PlaylistsPage?,
    @c_2("tracks")
    val tracks: TracksPage?,
    @c_2("shows")
    val shows: ShowsPage?,
    @c_2("episodes")
    val episodes: Episodes?
)
