package app.redux

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the current state. dispatch runs the reducer on the action, then its side effects; the
 * events those emit reach every subscriber with the state they were emitted in.
 */
open class Store<A, S, E, R : Reducer<A, S, E>>(state: S, val reducer: R) {
    @Volatile
    var state: S = state
        private set

    private val listeners = CopyOnWriteArrayList<(E, S) -> Unit>()

    @Synchronized
    fun dispatch(action: A) {
        state = reducer.reduce(action, state)
        reducer.handle(action, { state }, ::dispatch) { event -> listeners.forEach { it(event, state) } }
    }

    fun subscribe(listener: (E, S) -> Unit): Subscription {
        listeners.add(listener)
        return Subscription { listeners.remove(listener) }
    }
}
