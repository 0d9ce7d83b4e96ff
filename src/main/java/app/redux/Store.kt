package app.redux

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the current state. dispatch runs the reducer on the action, then its side effects; the
 * events those emit reach every subscriber with the state they were emitted in. Subscribers draw views, so
 * an action dispatched off the main thread (a poller's io work) is handed on to the main thread.
 */
open class Store<A, S, E, R : Reducer<A, S, E>>(state: S, val reducer: R) {
    @Volatile
    var state: S = state
        private set
    /** The state, under the name some screens read it by. */
    val value: S get() = state

    private val listeners = CopyOnWriteArrayList<(E, S) -> Unit>()

    private val mainHandler = Handler(Looper.getMainLooper())

    @Synchronized
    fun dispatch(action: A) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { dispatch(action) }
            return
        }
        state = reducer.reduce(action, state)
        reducer.handle(action, { state }, ::dispatch) { event -> listeners.forEach { it(event, state) } }
    }

    fun subscribe(listener: (E, S) -> Unit): Subscription {
        listeners.add(listener)
        return Subscription { listeners.remove(listener) }
    }
}
