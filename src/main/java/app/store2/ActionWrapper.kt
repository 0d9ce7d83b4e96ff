package app.store2

/**
 * Forwards reservation actions to the app-level dispatcher.
 */
class ActionWrapper(private val dispatch: (Action) -> Unit): (ReservationAction) -> Unit {

    /**
     * Each reservation action is wrapped before dispatch, so it goes through the app-wide Action
     * pipeline.
     */
    override fun invoke(action: ReservationAction) {
        dispatch(Action.Reservation(action))
    }
}
