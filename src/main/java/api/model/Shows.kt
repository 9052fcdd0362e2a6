package api.model

import json.JsonName

/**
 * One page of EpisodeItem entries; only items and offset can be reassigned after construction.
 */
data class Shows(
    @JsonName("href")
    val href: String,
    @JsonName("items")
    var items: List<EpisodeItem>,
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
