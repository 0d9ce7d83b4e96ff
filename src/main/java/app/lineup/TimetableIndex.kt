/*
 * Holds a timetable position as date, stage and item integers.
 */
package app.lineup

data class TimetableIndex(
    val date: Int,
    val stage: Int,
    val item: Int
)
