/*
 * Turns gestures detected on a TimetableItemCell into its callbacks. A confirmed single tap runs
 * the cell's performClick, and a double tap notifies every listener registered on the cell.
 */
package app.timetable

import android.view.GestureDetector
import android.view.MotionEvent

class ItemCellGestureListener(private val cell: TimetableItemCell) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        cell.performClick()
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        for (listener in cell.listeners) {
            listener.onItemDoubleTap(cell)
        }
        return true
    }
}
