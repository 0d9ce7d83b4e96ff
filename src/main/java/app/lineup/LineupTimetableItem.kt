/*
 * Wraps a timetable entry with its festival date id, optional time, stage name and optional stage
 * link.
 */
package app.lineup

import android.net.Uri
import com.solbevia.zenvator.model.TimetableItem

data class LineupTimetableItem(
    val timetableItem: TimetableItem,
    val festivalDateId: Int,
    val time: String?,
    val stage: String,
    val stageUrl: Uri?,
) {
    /**
     * Read once at construction and used as the key when matching dates and passes.
     */
    val timetableId = timetableItem.id
}
