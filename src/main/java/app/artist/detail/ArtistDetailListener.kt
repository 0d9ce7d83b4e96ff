/*
 * Declares the callbacks that the artist detail rows call for user actions: taps and long taps on
 * lineup items, timetable click, toggle and share, see-all, videos and links.
 */
package app.artist.detail

import app.lineup.Link
import app.lineup.LineupItem
import app.lineup.LineupTimetableItem
import app.lineup.MusicVideo

interface ArtistDetailListener {
    fun onLineupItemClick(item: LineupItem)

    fun onTimetableItemClick(timetableItem: LineupTimetableItem)

    fun onTimetableItemToggle(timetableItem: LineupTimetableItem)

    fun onTimetableItemShare(timetableItem: LineupTimetableItem)

    fun onSeeAllClick()

    fun onVideoClick(video: MusicVideo)

    fun onLineupItemLongClick(item: LineupItem)

    fun onLinkClick(link: Link)
}
