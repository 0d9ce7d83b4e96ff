package app.lineup

import comparison.ComparisonUtils

class SlotOrderComparator<T> : Comparator<Any?> {
  override fun compare(a: Any?, b: Any?): Int {
    // Ascending by timetable order; both arguments must be LineupTimetableItem.
    return ComparisonUtils.compareValues(
      (a as LineupTimetableItem).timetableItem.order,
      (b as LineupTimetableItem).timetableItem.order
    )
  }
}
