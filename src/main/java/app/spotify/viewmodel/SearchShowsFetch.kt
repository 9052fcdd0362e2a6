/*
 * Searches shows, handing offset before limit to spotifyService; the result is a nullable
 * ShowsPage.
 */
package app.spotify.viewmodel

import api.model.ShowsPage

suspend fun SpotifyViewModel.searchShowsFetch(query: String, limit: Int, offset: Int): ShowsPage? {
    return spotifyService.searchShows(query, offset, limit)
}
