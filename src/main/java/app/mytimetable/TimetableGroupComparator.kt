package app.mytimetable

/** Orders groups of slots by their start, earliest first. */
class TimetableGroupComparator : Comparator<TimetableGroup> {
    override fun compare(group1: TimetableGroup, group2: TimetableGroup): Int =
        group1.minStart.compareTo(group2.minStart)
}
