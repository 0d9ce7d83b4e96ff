/*
 * Keeps a master map of lineup entries keyed by artist id alongside lineups split into sections of
 * rows, and sets the liked and reserved flags on their timetable entries. indexesForDateId walks
 * every lineup, section, row and timetable entry to build positions, and getItem turns such a
 * position back into a row. setDateSelected uses those positions and then repeats the change
 * through the master map. applyTimetablePasses changes only the master map.
 */
package app.lineup

import com.solbevia.zenvator.model.Pass

data class AppState(val master: LineupMaster, val lineups: ArrayList<Lineup>) {
    /**
     * Positions are list indexes taken at call time, so they go stale if the lists change. For
     * example, a matching entry at slot 2 of row 0 in section 1 of lineup 3 yields LineupIndex(3,
     * 1, 0, 2).
     */
    fun indexesForDateId(festivalDateId: Int) = lineups.withIndex().flatMapTo(ArrayList<LineupIndex>()) { (lineupIdx, lineup) ->
        lineup.sections.withIndex().flatMap { (itemsIdx, items) ->
            items.items.withIndex().flatMap { (ids, item) ->
                item.timetableItems.withIndex().filter {
                    it.value.timetableId == festivalDateId
                }.map { (idx, _) ->

                    LineupIndex(lineupIdx, itemsIdx, ids, idx)
                }
            }
        }
    }

    fun getLineup(id: Int) = master.items[id]

    fun getItem(index: LineupIndex) = lineups[index.lineup].sections[index.section].items[index.row]

    fun applyTimetablePasses(passes: List<Pass>) {
        // Only passes whose record type is "timetable" count; passes with no
        // record are skipped.
        val timetableTicketIds = passes
            .filter { it.record?.type == "timetable" }
            .mapNotNull { it.record?.id }

        // Every entry is overwritten, so an entry whose timetable id is missing from the passes
        // goes back to not reserved.
        master.items.forEach { (artistId, lineupItem) ->
            lineupItem.timetableItems.withIndex().forEach { (idx, it) ->
                master.items[artistId]?.timetableItems?.get(idx)?.run {
                    timetableItem.isReserved = timetableTicketIds.contains(it.timetableId)
                }
            }
        }
    }

    fun setDateSelected(festivalDateId: Int, selected: Boolean) {
        indexesForDateId(festivalDateId).forEach { index ->
            getItem(index).timetableItems[index.item].timetableItem.isLiked = selected
        }

        // Apply the same selection to the matching items of the master map
        master.items.flatMap { (artistId, items) -> items.timetableItems.withIndex().filter {
            it.value.timetableId == festivalDateId
        }.map { (index, _) -> LineupMasterPath(artistId, index) } }.forEach { path ->
            master.items[path.artistId]?.timetableItems?.get(path.index)?.run {
                timetableItem.isLiked = selected
            }
        }
    }

    override fun toString() = "LineupState(master=$master, lineups=$lineups)"
}
