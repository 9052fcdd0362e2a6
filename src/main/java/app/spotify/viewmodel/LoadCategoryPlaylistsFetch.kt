package app.spotify.viewmodel

import api.model.Playlists

/**
 * Returns Playlists, the same page type that searchPlaylistsFetch returns.
 */
suspend fun SpotifyViewModel.loadCategoryPlaylistsFetch(categoryId: String, offset: Int): Playlists? {
    return spotifyService.getPlaylistsOfCategory(categoryId, offset)
}
