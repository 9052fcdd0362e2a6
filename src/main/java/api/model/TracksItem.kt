/*
 * Gson pairs one TrackItem with its added_at string from JSON.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class TracksItem(
    @SerializedName("added_at")
    val added_at: String,
    @SerializedName("track")
    val track: TrackItem
)
