package app.spotify.viewmodel

import api.model.Shows

/**
 * Results come back as Shows, the same type loadShowFetch uses for a show's episodes.
 */
suspend fun SpotifyViewModel.searchEpisodesFetch(query: String, limit: Int, offset: Int): Shows? {
    return spotifyService.searchEpisodes(query, offset, limit)
}
