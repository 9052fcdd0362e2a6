package api.model

import z9.c_2

/**
 * Wraps one non-null tracks list, which may still be empty.
 */
data class ResponseArtistTopTracks(
    @c_2("tracks")
    val tracks: List<TrackItem>
)
