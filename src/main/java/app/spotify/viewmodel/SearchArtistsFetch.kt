/*
 * Searches artists; limit and offset reach spotifyService with offset first, and the result may be
 * null.
 */
package app.spotify.viewmodel

import api.model.ResponseArtists

suspend fun SpotifyViewModel.searchArtistsFetch(query: String, limit: Int, offset: Int): ResponseArtists? {
    return spotifyService.searchArtists(query, offset, limit)
}
