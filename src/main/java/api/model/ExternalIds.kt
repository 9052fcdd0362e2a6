package api.model

import json.JsonName

/**
 * isrc is nullable, so an absent code must be allowed for.
 */
data class ExternalIds(
    @JsonName("isrc")
    val isrc: String?
)
