package app.redux

/**
 * reduce returns the state after an action; handle runs its side effects, may dispatch follow-up
 * actions and emits events for the subscribers.
 */
interface Reducer<A, S, E> {
    fun reduce(action: A, state: S): S

    fun handle(action: A, getState: () -> S, dispatch: (A) -> Unit, emit: (E) -> Unit) {}
}
