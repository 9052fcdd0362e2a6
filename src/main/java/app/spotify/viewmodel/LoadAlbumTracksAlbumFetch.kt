package app.spotify.viewmodel

import api.model.TracksPage

/**
 * Suspends, so call it from a coroutine. The offset reaches the service unchanged and is never
 * clamped here.
 */
suspend fun SpotifyViewModel.loadAlbumTracksAlbumFetch(albumId: String, offset: Int): TracksPage {
    return spotifyService.getAlbumTracks(albumId, offset)
}
