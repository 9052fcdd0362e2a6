/*
 * Fetches an artist's albums as a non-null list through spotifyService.
 */
package app.spotify.viewmodel

import api.model.Album

suspend fun SpotifyViewModel.loadArtistAlbumsFetch(artistId: String): List<Album> {
    return spotifyService.getArtistAlbums(artistId)
}
