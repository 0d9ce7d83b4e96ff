/*
 * Lists the kinds of rows the artist detail list can show, each holding only the data that row
 * needs. Data classes compare by value.
 */
package app.artist.detail

import app.lineup.ArtistDetail
import app.lineup.LineupItem
import app.lineup.LineupTimetableItem
import app.lineup.MusicVideo

sealed class DetailItem {
    data class Header(
        val detail: ArtistDetail,
        val lineupItem: LineupItem
    ) : DetailItem()

    data class Timetable(val timetableItem: LineupTimetableItem) : DetailItem()

    data class Description(
        val description: String,
        val seeAllDescription: Boolean
    ) : DetailItem()

    data class SectionHeader(val title: String) : DetailItem()

    /**
     * The parameter type is written with its full package name because the nested class is also
     * called Link.
     */
    data class Link(val link: app.lineup.Link) : DetailItem()

    data class Videos(val videos: List<MusicVideo>) : DetailItem()

    data class RelatedArtists(val lineupItems: List<LineupItem>) : DetailItem()
}
