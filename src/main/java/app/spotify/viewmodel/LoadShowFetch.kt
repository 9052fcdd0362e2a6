package app.spotify.viewmodel

import api.model.Shows

/**
 * Returns the same Shows type as searchEpisodesFetch. The offset passes through without being
 * checked here.
 */
suspend fun SpotifyViewModel.loadShowFetch(showId: String, offset: Int): Shows? {
    return spotifyService.getShowEpisodes(showId, offset)
}
