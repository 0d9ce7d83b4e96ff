/*
 * Orders by each timetableItem's startAt ascending; non-LineupTimetableItem arguments throw
 * ClassCastException.
 */
package app.lineup


class SlotOrderComparator<T> : Comparator<Any?> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues(
      (a as LineupTimetableItem).timetableItem.startAt,
      (b as LineupTimetableItem).timetableItem.startAt
    )
  }
}
