/*
 * Supplies the shared SpreadSheetAdapter grid for the timetable screens. The grid's size, spacing
 * and row step come straight from constructor values, and its cells are the keys of itemCellMap.
 * Each cell becomes a TimetableItemCell that reports to itemCellListener and shows its item's
 * times, title, like and reservation marks, and stage colours. There are no header rows or
 * columns, and the zoom level is fixed at 1.
 */
package app.timetable

import android.content.Context
import android.view.View
import android.widget.TextView
import app.analytics.hide
import app.analytics.show
import app.context.util.stageColors
import app.mytimetable.MyTimetableItem
import com.galtatro.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The timetable grid: [columns] columns [columnGuideWidth] pixels wide, one row per minute of the
 * day's [length], and a [TimetableItemCell] for each entry of [itemCellMap].
 */
class SpreadSheetAdapter2(
    private val context: Context,
    private val isEdit: Boolean,
    private val hideStageHeader: Boolean,
    private val columnGuideWidth: Float,
    private val columnSpacingWidth: Float,
    private val rowTwiceHeight: Float,
    private val length: Int,
    private val columns: Int,
    private val startMinuteOfHour: Int,
    private val itemCellMap: Map<SpreadSheetViewCell, MyTimetableItem>,
    private val itemCellListener: TimetableItemCellListener
) : SpreadSheetAdapter() {

    /** Pixels per minute: two rows of [rowTwiceHeight]. */
    val minuteScale: Float
        get() = rowTwiceHeight * 2

    /** The day's length in minutes. */
    val heightUnits: Int
        get() = length

    override val spanCount: Int get() = columns
    override fun getColumnCount(): Int = columns
    override fun getRowCount(): Int = length
    override val headerColumnCount: Int get() = 0
    override val headerRowCount: Int get() = 0
    override val zoomLevel: Float get() = 1f
    override fun getColumnWidth(): Float = columnGuideWidth
    /**
     * Each row is one minute tall, so with rowTwiceHeight 3 a 90-row span is 6 × 90 = 540 pixels.
     */
    override fun getRowHeight(): Float = minuteScale

    /** The whole timetable draws a line between stages; my timetable's shared columns draw none. */
    override fun getColumnStep(): Int = if (isEdit) 1 else columns.coerceAtLeast(1)
    override fun getRowStep(): Int = 15
    override fun getRowOffset(): Int = startMinuteOfHour
    override fun getSeparatorSize(): Float = columnSpacingWidth

    override fun getCells(): Array<SpreadSheetViewCell> = itemCellMap.keys.toTypedArray()

    override fun createCellView(cell: SpreadSheetViewCell): View =
        TimetableItemCell(context).also {
            // The listener is added before the first bind, and bindCell runs right away so that a
            // new cell is never shown empty.
            it.listeners.add(itemCellListener)
            bindCell(it, cell)
        }

    override fun bindCell(view: View, cell: SpreadSheetViewCell) {
        // Views of another type, and cells that are not in the map, are left untouched.
        val itemCell = view as? TimetableItemCell ?: return
        val item = itemCellMap[cell] ?: return
        itemCell.cell = cell
        val format = SimpleDateFormat("H:mm", Locale.getDefault())
        // A missing start or finish time is dropped: 20:00 to 21:30 reads "20:00 - 21:30", and a
        // start time alone reads "20:00".
        itemCell.timeText.text = listOfNotNull(item.startAt, item.finishAt).joinToString(" - ") { format.format(it) }
        itemCell.findViewById<TextView>(R.id.timetable_item_cell_artist_name_text).text = item.title
        val set = item.timetableItem
        // Without the stage header a cell names its stage itself.
        itemCell.stageNameText.text = if (hideStageHeader) set?.stageName else null
        if (set?.isLiked == true) itemCell.likeImage.show() else itemCell.likeImage.hide()
        if (set?.isReserved == true) itemCell.reservedContainer.show() else itemCell.reservedContainer.hide()
        // Colours are set only when there is a set and a colour for its stage; otherwise the cell
        // keeps the colours it already had.
        set?.let { context.stageColors(it.stageColorName) }?.let { colors ->
            itemCell.setBackgroundColor(colors.cellBg)
            itemCell.timeText.setTextColor(colors.cellText)
            itemCell.stageNameText.setTextColor(colors.cellText)
            itemCell.findViewById<TextView>(R.id.timetable_item_cell_artist_name_text).setTextColor(colors.cellText)
        }
    }
}
