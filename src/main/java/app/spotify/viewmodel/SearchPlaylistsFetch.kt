package app.spotify.viewmodel

import api.model.PlaylistsPage

/**
 * Nothing is caught here, so any exception from the service propagates to the caller.
 */
suspend fun SpotifyViewModel.searchPlaylistsFetch(query: String, limit: Int, offset: Int): PlaylistsPage {
    return spotifyService.searchPlaylists(query, limit, offset)
}
