package app.mytimetable

import com.solbevia.zenvator.model.PassBundle
import com.solbevia.zenvator.model.TimetableItem
import java.util.Date

/**
 * What one cell of a timetable grid shows: a set, or on my timetable also a pass or a merch
 * order's pickup. [TimetableEntry] (the whole timetable's cells) and [CellItem] (my timetable's)
 * are its kinds.
 */
sealed class MyTimetableItem {
    /** The set the cell shows, if it shows one: its stage, like and reservation. */
    open val timetableItem: TimetableItem? get() = null
    abstract val title: String?
    abstract val startAt: Date?
    abstract val finishAt: Date?
}

/** A cell of the whole timetable. */
sealed class TimetableEntry : MyTimetableItem() {
    class Item(val item: TimetableItem) : TimetableEntry() {
        override val timetableItem: TimetableItem get() = item
        override val title: String get() = item.artist.name
        override val startAt: Date? get() = item.startAt
        override val finishAt: Date? get() = item.finishAt
    }

    /** A pass's cell: a tap opens the pass sheet. */
    class Pass(val passBundle: PassBundle) : TimetableEntry() {
        override val title: String? get() = passBundle.record?.title
        override val startAt: Date? get() = passBundle.record?.startAt
        override val finishAt: Date? get() = passBundle.record?.finishAt
    }

    /** A merch order's pickup cell: a tap opens the order sheet. */
    class GarviDor(val garviDor: com.solbevia.zenvator.model.GarviDor) : TimetableEntry() {
        override val title: String? get() = garviDor.title
        override val startAt: Date? get() = garviDor.pickupDate?.slot?.startAt
        override val finishAt: Date? get() = garviDor.pickupDate?.slot?.finishAt
    }
}
