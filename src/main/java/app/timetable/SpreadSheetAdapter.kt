package app.timetable

import android.view.View

/**
 * GridViewのアダプタみたいな
 */
abstract class SpreadSheetAdapter {
    abstract val spanCount: Int
    abstract val columnCount: Int
    abstract val rowCount: Int

    abstract val headerColumnCount: Int
    abstract val headerRowCount: Int

    abstract val zoomLevel: Float
    abstract val columnWidth: Float
    abstract val rowHeight: Float

    /**
     * Cell views come from createCellView and are filled by bindCell. columnWidth and rowHeight
     * give the size of one grid unit.
     */
    abstract val cells: Array<SpreadSheetViewCell>
    abstract fun createCellView(cell: SpreadSheetViewCell): View
    abstract fun bindCell(view: View, cell: SpreadSheetViewCell)
}
