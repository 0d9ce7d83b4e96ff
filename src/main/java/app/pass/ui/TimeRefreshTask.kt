/*
 * Moves each timer tick from the Timer thread onto the view's UI thread.
 */
package app.pass.ui

import app.action.ActionRunnable
import java.util.TimerTask

class TimeRefreshTask(private val view: TimePassView) : TimerTask() {

    override fun run() {
        // When the view is not attached, handler is null and the tick is skipped.
        view.handler?.post(ActionRunnable(view))
    }
}
