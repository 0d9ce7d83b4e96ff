/*
 * Callbacks a TimetableItemCell sends for single and double taps.
 */
package app.timetable

interface TimetableItemCellListener {

    fun onItemClick(item: TimetableItemCell)

    fun onItemDoubleTap(item: TimetableItemCell)
}
