package app.timetable

import com.solbevia.zenvator.view.timetable.TimetableView
import java.util.Date

/**
 * Posted once the grid is set: zooms to the initial level (showing [hourWidth] columns of the
 * [initialZoomLevel] the page asks for, within the zoom limits) and, on the day that is on, scrolls
 * to the current time.
 */
class ScrollRunnable(
    private val view: TimetableView,
    private val hourWidth: Float,
    private val initialZoomLevel: Float
) : Runnable {
    override fun run() {
        view.zoomLayout.realZoomTo(hourWidth / initialZoomLevel, false)
        if (!view.isDateHidden()) {
            view.scrollToTime(view.timeToOffset(Date()))
        }
    }
}
