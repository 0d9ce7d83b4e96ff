/*
 * Gives a sort key: start millis, else date finish millis, else Long.MAX_VALUE, which sorts last.
 */
package app.lineup

import com.solbevia.zenvator.model.TimetableItem

internal object TimetableStartTimeSelector : (TimetableItem) -> Long {
    override fun invoke(item: TimetableItem): Long {
        return item.startAt?.time ?: item.dateFinishAt?.time ?: Long.MAX_VALUE
    }
}
