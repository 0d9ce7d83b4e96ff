/*
 * Holds one license entry: a display name, an optional link and optional text.
 */
package app.home

data class License(
        val name: String,
        val url: String?,
        val content: String?
)
