package app.spotify.viewmodel

import api.model.Episodes

/**
 * Returns the same Episodes type as searchEpisodesFetch. The offset passes through without being
 * checked here.
 */
suspend fun SpotifyViewModel.loadShowFetch(showId: String, offset: Int): Episodes {
    return spotifyService.getShowEpisodes(showId, offset)
}
