package app.theme

import android.graphics.Color

/**
 * The colours of one stage's column in the timetable: its header and its cells.
 */
data class StageColors(val headerBg: Int, val headerText: Int, val cellBg: Int, val cellText: Int) {
    companion object {
        @JvmField
        val DEFAULT = StageColors(Color.DKGRAY, Color.WHITE, Color.LTGRAY, Color.BLACK)

        /** The app's own stage colours, used where a stage names none. */
        @JvmStatic
        var current: StageColors = DEFAULT
    }
}
