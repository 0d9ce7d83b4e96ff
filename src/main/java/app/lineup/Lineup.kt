/*
 * Groups timetable items into keyed sections for a lineup, with one LineupItem per artist in each
 * section. Callers feed items through addItem, then call sortSections once to order the sections,
 * the artists inside each section, and each artist's performances.
 */
package app.lineup

import android.content.Context
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.LineupSectionedBy
import com.solbevia.zenvator.model.Stage
import com.solbevia.zenvator.model.TimetableItem

data class Lineup(
    val festivalDateId: Int,
    val title: String,
    val subtitle: String?,
    val sections: ArrayList<LineupSection>
) {

    /**
     * A missing section is appended first, so the lookup below always finds it. A second item for
     * an artist already in this section goes to that existing LineupItem instead of creating a
     * duplicate entry.
     */
    fun addItem(item: TimetableItem, date: FestivalDate, stage: Stage, key: String, context: Context) {
        if (!sections.any { it.key == key }) {
            sections.add(LineupSection(key, arrayListOf()))
        }
        sections.indexOfFirst { it.key == key }.takeIf { it != -1 }?.let { sectionIndex ->
            sections[sectionIndex].items.indexOfFirst { it.artistId == item.artist.id }.let { itemIndex ->
                if (itemIndex == -1) {
                    val lineupItem = LineupItem(item.artist)
                    lineupItem.addTimetableItem(item, date, stage, context)
                    sections[sectionIndex].items.add(lineupItem)
                } else {
                    sections[sectionIndex].items[itemIndex].addTimetableItem(item, date, stage, context)
                }
            }
        }
    }

    /**
     * STAGE ordering uses the timetable's stage list. INITIAL_LETTER ordering uses a comparator
     * built with 1.
     */
    fun sortSections(sectionedBy: LineupSectionedBy, timetableStages: List<Stage>) {
        when (sectionedBy) {
            LineupSectionedBy.STAGE -> sections.sortWith(LineupComparator(timetableStages))
            LineupSectionedBy.INITIAL_LETTER -> sections.sortWith(LineupComparator(1))
        }
        sections.forEach {
            // Items in every section use a comparator built with 0, whichever sectioning was
            // chosen.
            it.items.sortWith(LineupComparator(0))
            it.items.forEach { item ->
                if (item.timetableItems.size > 1) {
                    // Only artists with several performances need reordering, by start time.
                    item.timetableItems.sortBy { timetableItem -> timetableItem.timetableItem.startAt }
                }
            }
        }
    }

    companion object
}
