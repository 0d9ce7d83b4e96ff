/*
 * Declares emitted events: a like change for a lineup item with its timetable item, or a lineup
 * search with a nullable query.
 */
package app.store2

import app.lineup.LineupItem
import com.solbevia.zenvator.model.TimetableItem

sealed class SideEffect {
    data class LikedChanged(
        val item: LineupItem,
        val timetableItem: TimetableItem
    ) : SideEffect()

    data class SearchedLineup(
        val query: String?
    ) : SideEffect()
}
