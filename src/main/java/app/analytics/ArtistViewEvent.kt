/*
 * Analytics event for viewing an artist; parameters are fixed at construction, content_type is
 * always "artist", and there is no url.
 */
package app.analytics

import app.lineup.LineupItem

data class ArtistViewEvent(val lineup: LineupItem) :
    AnalyticsEvent {

    override val name: String
        get() = "artist_view"

    override val parameters: Map<String, String> = mapOf(
        "item_id" to lineup.artistId.toString(),
        "item_name" to lineup.name,
        "content_type" to "artist"
    )

    override val url: String?
        get() = null
}
