/*
 * Fetches one page of an album's tracks starting at offset; the result may be null.
 */
package app.spotify.viewmodel

import api.model.Tracks

suspend fun SpotifyViewModel.loadAlbumTracksAlbumFetch(albumId: String, offset: Int): Tracks? {
    return spotifyService.getAlbumTracks(albumId, offset)
}
