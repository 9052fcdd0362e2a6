/*
 * Searches playlists, handing offset before limit to spotifyService; the result may be null.
 */
package app.spotify.viewmodel

import api.model.Playlists

suspend fun SpotifyViewModel.searchPlaylistsFetch(query: String, limit: Int, offset: Int): Playlists? {
    return spotifyService.searchPlaylists(query, offset, limit)
}
