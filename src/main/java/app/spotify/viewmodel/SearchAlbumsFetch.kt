package app.spotify.viewmodel

import api.model.AlbumsPage

/**
 * limit and offset go straight to the service, and no bounds are enforced here.
 */
suspend fun SpotifyViewModel.searchAlbumsFetch(query: String, limit: Int, offset: Int): AlbumsPage {
    return spotifyService.searchAlbums(query, limit, offset)
}
