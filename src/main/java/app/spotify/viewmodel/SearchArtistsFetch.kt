package app.spotify.viewmodel

import api.model.ArtistsPage

/**
 * The query string is forwarded as given, without trimming, escaping or an empty check.
 */
suspend fun SpotifyViewModel.searchArtistsFetch(query: String, limit: Int, offset: Int): ArtistsPage {
    return spotifyService.searchArtists(query, limit, offset)
}
