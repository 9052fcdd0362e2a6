package api.model

import json.JsonName

/**
 * spotify is nullable, so callers must handle a missing link.
 */
data class ExternalUrls(
    @JsonName("spotify")
    val spotify: String?
)
