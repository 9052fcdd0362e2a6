/*
 * Searches albums; limit and offset reach spotifyService with offset first, and the result may be
 * null.
 */
package app.spotify.viewmodel

import api.model.ResponseAlbums

suspend fun SpotifyViewModel.searchAlbumsFetch(query: String, limit: Int, offset: Int): ResponseAlbums? {
    return spotifyService.searchAlbums(query, offset, limit)
}
