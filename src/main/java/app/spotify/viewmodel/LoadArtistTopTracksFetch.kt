/*
 * Fetches an artist's top tracks as a non-null list through spotifyService.
 */
package app.spotify.viewmodel

import api.model.TrackItem

suspend fun SpotifyViewModel.loadArtistTopTracksFetch(artistId: String): List<TrackItem> {
    return spotifyService.getArtistTopTracks(artistId)
}
