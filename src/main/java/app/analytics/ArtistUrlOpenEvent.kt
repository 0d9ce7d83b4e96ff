/*
 * Analytics event for opening an artist link; its parameters and url are computed once, at
 * construction, from the lineup item and the link.
 */
package app.analytics

import app.lineup.Link
import app.lineup.LineupItem

data class ArtistUrlOpenEvent(val lineup: LineupItem, val link: Link) :
    AnalyticsEvent {

    override val name: String
        get() = "artist_url_open"

    override val parameters: Map<String, String> = mapOf(
        "item_id" to lineup.artistId.toString(),
        "item_name" to lineup.name,
        "content_type" to link.type.getLabel()
    )

    override val url: String? = link.url
}
