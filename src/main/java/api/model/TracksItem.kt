package api.model

import z9.c_2

/**
 * Unlike most models here, both fields are non-null; added_at stays a String.
 */
data class TracksItem(
    @c_2("added_at")
    val added_at: String,
    @c_2("track")
    val track: TrackItem
)
