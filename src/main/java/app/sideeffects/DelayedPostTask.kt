/*
 * Moves work from the Timer thread onto the main looper.
 */
package app.sideeffects

import java.util.TimerTask

class DelayedPostTask : TimerTask() {
    override fun run() {
        AppEffects.mainHandler.post(CacheClearTask.INSTANCE)
    }
}
