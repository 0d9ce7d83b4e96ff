/*
 * Title and URL of a custom settings entry, both of which may be null.
 */
package app.home

data class SettingCustomItem(
        val title: String?,
        val url: String?
)
