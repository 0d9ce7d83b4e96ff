package app.sideeffects

import com.solbevia.zenvator.model.TimetableItem

/**
 * Orders a stage's timetable items by start time; items without one sort last.
 */
class TimetableItemComparator<T> : Comparator<TimetableItem> {
    override fun compare(a: TimetableItem, b: TimetableItem): Int =
        compareValues(a.startAt?.time ?: Long.MAX_VALUE, b.startAt?.time ?: Long.MAX_VALUE)
}
