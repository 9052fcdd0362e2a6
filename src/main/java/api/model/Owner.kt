package api.model

import z9.c_2

/**
 * Every field is nullable, so even id may be missing.
 */
data class Owner(
    @c_2("display_name")
    val displayName: String?,
    @c_2("external_urls")
    val externalUrls: ExternalUrls?,
    @c_2("href")
    val href: String?,
    @c_2("id")
    val id: String?,
    @c_2("type")
    val type: String?,
    @c_2("uri")
    val uri: String?
)
