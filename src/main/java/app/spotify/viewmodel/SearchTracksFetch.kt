package app.spotify.viewmodel

import api.model.Tracks

/**
 * Returns Tracks, the same type loadAlbumTracksAlbumFetch returns for an album's tracks.
 */
suspend fun SpotifyViewModel.searchTracksFetch(query: String, limit: Int, offset: Int): Tracks? {
    return spotifyService.searchTracks(query, offset, limit)
}
