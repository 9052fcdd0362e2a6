package app.spotify.viewmodel

import api.model.PlaylistPage

/**
 * Returns PlaylistPage, a different type from the PlaylistsPage that searchPlaylistsFetch returns.
 */
suspend fun SpotifyViewModel.loadCategoryPlaylistsFetch(categoryId: String, offset: Int): PlaylistPage {
    return spotifyService.getPlaylistsOfCategory(categoryId, offset)
}
