/*
 * Reducer and side-effect handler for the reservation slice. reduce moves the load status through
 * WAITING, PREPARE_TO_FETCH and FETCHING and back to WAITING. handle reads the already reduced
 * state to decide whether to call the API, and it maps order actions one-to-one onto effects.
 * Results of the request come back only as further dispatched actions.
 */
package app.store2

import app.redux.Reducer
import app.rx.applySchedulers

class ReservationMiddleware: Reducer<ReservationAction, ReservationState, ReservationEffect> {

    override fun reduce(
        action: ReservationAction,
        state: ReservationState
    ): ReservationState {
        // Fields are reassigned on a copy, so the incoming state object keeps its old values.
        return state.copy().also {
            when (action) {
                is ReservationAction.Fetch -> {
                    // A Fetch that arrives while FETCHING or PREPARE_TO_FETCH leaves the state
                    // untouched, so duplicate loads are not started.
                    if (state.state == ReservationState.LoadStatus.WAITING) {
                        it.itemsOf = HashMap()
                        it.state = ReservationState.LoadStatus.PREPARE_TO_FETCH
                    }
                }
                is ReservationAction.Fetching -> {
                    it.state = ReservationState.LoadStatus.FETCHING
                }
                is ReservationAction.Fetched -> {
                    // Replaces the whole map and returns to WAITING, so a later Fetch can start
                    // again.
                    it.itemsOf = action.items
                    it.state = ReservationState.LoadStatus.WAITING
                }
                is ReservationAction.FailedToFetch -> {
                    it.state = ReservationState.LoadStatus.WAITING
                }
                is ReservationAction.NewDrareLio -> {
                    it.drareLio = action.registration
                }
                is ReservationAction.AuthDrareLio -> {
                    it.drareLio = action.registration
                }
                else -> {}
            }
        }
    }

    override fun handle(
        action: ReservationAction,
        getState: () -> ReservationState,
        dispatch: (ReservationAction) -> Unit,
        emit: ((ReservationEffect) -> Unit)
    ) {
        val state = getState()
        // Without an ApiClient the handler returns at once, so even order actions emit no effects.
        val api = state.api ?: return
        when (action) {
            is ReservationAction.Fetch -> {
                // This relies on reduce having already run for this Fetch. In state WAITING,
                // reduce moves to PREPARE_TO_FETCH and the request goes out; any other status
                // sends nothing.
                if (state.state == ReservationState.LoadStatus.PREPARE_TO_FETCH) {
                    // Dispatching Fetching moves the status to FETCHING, so the PREPARE_TO_FETCH
                    // check cannot pass again for this load.
                    dispatch(ReservationAction.Fetching)
                    emit(ReservationEffect.FetchingStarted)
                    val ticketIds = action.ticketTypes.map { it.id }
                    // The response returns only through dispatch, via the two callbacks given to
                    // subscribe, the first for success and the second for error.
                    api.reservationApi.getReservations(ticketIds)
                        .applySchedulers()
                        .subscribe(DispatchCallback(dispatch, 10),
                            DispatchCallback(dispatch, 11))
                }
            }
            is ReservationAction.Fetched -> {
                emit(ReservationEffect.ReservationsDisplayed)
            }
            is ReservationAction.FailedToFetch -> {
                emit(ReservationEffect.FailedToFetch(action.error))
            }
            is ReservationAction.CreateReservationOrders -> {
                emit(ReservationEffect.ReservationOrdersCreated(action.orders))
            }
            is ReservationAction.CancelReservationOrder -> {
                emit(ReservationEffect.ReservationOrderCanceled(action.order))
            }
            is ReservationAction.ProceedReservationOrder -> {
                emit(ReservationEffect.ProceedReservationOrder(action.form))
            }
            else -> {}
        }
    }
}
