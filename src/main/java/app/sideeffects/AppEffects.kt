/*
 * Holds the store, subscription, timer and delay shared by the side-effect handlers.
 * AppEventHandler calls retryIfWaiting on Back events; it does nothing until initialize has stored
 * a store.
 */
package app.sideeffects

import android.os.Handler
import android.os.Looper
import com.solbevia.zenvator.model.UpdateState
import app.store2.Action as AppAction
import java.util.Timer
import app.redux.Subscription
import app.context.util.AppStore

object AppEffects {

    val mainHandler = Handler(Looper.getMainLooper())

    var store: AppStore? = null

    var subscription: Subscription? = null

    var timer: Timer? = null

    /**
     * Milliseconds a LikedChanged event waits before DelayedPostTask runs; 0 until something
     * assigns it.
     */
    var delay: Long = 0L

    /**
     * Hands the store's events to AppEventHandler; calling it again replaces the earlier
     * subscription.
     */
    fun initialize(store: AppStore) {
        this.store = store
        subscription?.dispose()
        subscription = store.subscribe(AppEventHandler::handleEvent)
    }

    fun retryIfWaiting() {
        val s = store ?: return
        if (s.state.user.hasNoEmailOrPhoneNumber) {
            return
        }
        if (s.state.myTimetableUpdateState == UpdateState.WAIT) {
            s.dispatch(AppAction.ClearAction)
        }
    }
}
