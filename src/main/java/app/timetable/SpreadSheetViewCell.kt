package app.timetable

/**
 * スプレッドシートの1セル分の情報を持つクラス
 */
data class SpreadSheetViewCell(val column: Int, val row: Int, val width: Int, val height: Int)
