package app.spotify.viewmodel

import api.model.Episodes

/**
 * Results come back as Episodes, the same type loadShowFetch uses for a show's episodes.
 */
suspend fun SpotifyViewModel.searchEpisodesFetch(query: String, limit: Int, offset: Int): Episodes {
    return spotifyService.searchEpisodes(query, limit, offset)
}
