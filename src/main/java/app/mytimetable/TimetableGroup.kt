/*
 * Gathers slots into a group that tracks its overall vertical span and the columns it touches.
 * Each addItem re-sorts the items by top, widens the bounds when needed and records the slot's
 * column; the sorted set ignores duplicate columns.
 */
package app.mytimetable

import java.util.SortedSet

class TimetableGroup() {
    val items = arrayListOf<Slot>()
    val sortedIds: SortedSet<Int> = sortedSetOf()
    /**
     * The no-argument constructor leaves both bounds at 0, so a first slot with top 30 still
     * leaves minStart at 0. The slot constructor sets both bounds from its slot first.
     */
    var minStart = 0
    var maxEnd = 0

    constructor(slot: Slot) : this() {
        minStart = slot.top
        maxEnd = slot.bottom
        addItem(slot)
    }

    fun addItem(slot: Slot) {
        items.add(slot)
        items.sortWith(ItemStartComparator())

        val start = slot.top
        if (start < minStart) {
            minStart = start
        }

        val end = slot.bottom
        if (end > maxEnd) {
            maxEnd = end
        }

        sortedIds.add(slot.column)
    }

    internal class ItemStartComparator : Comparator<Slot> {
        override fun compare(item1: Slot, item2: Slot): Int {
            return item1.top.compareTo(item2.top)
        }
    }
}
