package api.model

import json.JsonName

/**
 * Same page shape as Shows, but its items are TrackItem entries instead.
 */
data class Tracks(
    @JsonName("href")
    val href: String,
    @JsonName("items")
    var items: List<TrackItem>,
    @JsonName("limit")
    val limit: Int,
    @JsonName("next")
    val next: String,
    @JsonName("offset")
    var offset: Int,
    @JsonName("previous")
    val previous: String,
    @JsonName("total")
    val total: Int
)
