package app.spotify.viewmodel

import api.model.TracksPage

/**
 * Returns TracksPage, the same type loadAlbumTracksAlbumFetch returns for an album's tracks.
 */
suspend fun SpotifyViewModel.searchTracksFetch(query: String, limit: Int, offset: Int): TracksPage {
    return spotifyService.searchTracks(query, limit, offset)
}
