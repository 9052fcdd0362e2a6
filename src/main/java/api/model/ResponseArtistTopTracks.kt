/*
 * Wraps a top-tracks response whose tracks JSON array is parsed into a list of TrackItem.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ResponseArtistTopTracks(
    @SerializedName("tracks")
    val tracks: List<TrackItem>
)
