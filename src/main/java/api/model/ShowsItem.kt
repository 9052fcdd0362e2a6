package api.model

import json.JsonName

/**
 * Pairs a show with its added_at value, kept as a raw string.
 */
data class ShowsItem(
    @JsonName("added_at")
    val added_at: String,
    @JsonName("show")
    val show: ShowItem
)
