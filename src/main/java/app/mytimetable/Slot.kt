/*
 * Pairs a spreadsheet cell with its item and exposes the cell's row span and column.
 */
package app.mytimetable

import app.timetable.SpreadSheetViewCell

data class Slot(val cell: SpreadSheetViewCell, val item: CellItem) {
    val top: Int = cell.row
    val bottom: Int = cell.row + cell.height
    val column: Int = cell.column
    val height: Int = cell.height
}
