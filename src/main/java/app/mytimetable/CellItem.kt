/*
 * Wraps the three kinds of entry that my timetable places on its grid behind MyTimetableItem's
 * title and time window, and each kind reads these from its own model. Only Timetable overrides
 * timetableItem; Pass and Merch keep its null.
 */
package app.mytimetable

import com.solbevia.zenvator.model.GarviDor
import com.solbevia.zenvator.model.PassBundle
import com.solbevia.zenvator.model.TimetableItem
import java.util.Date

/** A cell of my timetable: a liked or reserved set, a pass or a merch order's pickup window. */
sealed class CellItem : MyTimetableItem() {
    class Timetable(val item: TimetableItem) : CellItem() {
        override val timetableItem: TimetableItem get() = item
        override val title: String get() = item.artist.name
        override val startAt: Date? get() = item.startAt
        override val finishAt: Date? get() = item.finishAt
    }

    class Pass(val bundle: PassBundle) : CellItem() {
        override val title: String? get() = bundle.record?.title
        /**
         * A pass's window comes from the first pass in the bundle, not from the bundle's record,
         * so an empty bundle gives a null start and finish.
         */
        override val startAt: Date? get() = bundle.passes.firstOrNull()?.record?.startAt
        override val finishAt: Date? get() = bundle.passes.firstOrNull()?.record?.finishAt
    }

    class Merch(val order: GarviDor) : CellItem() {
        override val title: String? get() = order.title
        /**
         * The start is null when the order has no pickup date or no slot.
         */
        override val startAt: Date? get() = order.pickupDate?.slot?.startAt
        override val finishAt: Date? get() = order.pickupDate?.slot?.finishAt
    }
}
