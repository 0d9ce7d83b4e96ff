package app.timetable

import android.view.View

/**
 * GridViewのアダプタみたいな
 */
abstract class SpreadSheetAdapter {
    abstract val spanCount: Int
    abstract fun getColumnCount(): Int
    abstract fun getRowCount(): Int

    abstract val headerColumnCount: Int
    abstract val headerRowCount: Int

    abstract val zoomLevel: Float
    abstract fun getColumnWidth(): Float
    abstract fun getRowHeight(): Float

    /**
     * A separator line every columnStep columns and every rowStep rows, separatorSize pixels thick;
     * the first row lies rowOffset rows past a separator.
     */
    abstract fun getColumnStep(): Int
    abstract fun getRowStep(): Int
    abstract fun getRowOffset(): Int
    abstract fun getSeparatorSize(): Float

    /**
     * Cell views come from createCellView and are filled by bindCell. columnWidth and rowHeight
     * give the size of one grid unit.
     */
    abstract fun getCells(): Array<SpreadSheetViewCell>
    abstract fun createCellView(cell: SpreadSheetViewCell): View
    abstract fun bindCell(view: View, cell: SpreadSheetViewCell)
}
