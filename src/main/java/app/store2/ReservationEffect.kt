/*
 * One-shot effects emitted by the reservation middleware for observers; none of them is kept in
 * ReservationState.
 */
package app.store2

import app.lineup.ReservationOrderForm
import com.solbevia.zenvator.model.ReservationOrder

sealed class ReservationEffect {

    /**
     * Emitted right after Fetching is dispatched, before the request is subscribed.
     */
    object FetchingStarted: ReservationEffect()

    object ReservationsDisplayed : ReservationEffect()

    data class FailedToFetch(val error: Throwable) : ReservationEffect()

    data class ReservationOrdersCreated(val orders: List<ReservationOrder>) : ReservationEffect()

    data class ReservationOrderCanceled(val order: ReservationOrder) : ReservationEffect()

    data class ProceedReservationOrder(val form: ReservationOrderForm) : ReservationEffect()

}
