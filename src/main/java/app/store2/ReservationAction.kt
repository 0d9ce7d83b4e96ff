/*
 * Actions that drive the reservation slice. They cover the fetch cycle, order operations that the
 * middleware only turns into effects, and DrareLio registration updates.
 */
package app.store2

import app.lineup.ReservationOrderForm
import app.lineup.DrareLio
import com.solbevia.zenvator.model.Reservation
import com.solbevia.zenvator.model.ReservationCategory
import com.solbevia.zenvator.model.ReservationOrder
import com.solbevia.zenvator.model.TicketType

sealed class ReservationAction {

    /**
     * Starts a load only if the state is WAITING. Each ticket type's id becomes part of the
     * request.
     */
    data class Fetch(val ticketTypes: List<TicketType>) : ReservationAction()

    object Fetching: ReservationAction() // stateが変わるだけ

    data class Fetched(
        val items: HashMap<ReservationCategory, ArrayList<Reservation>>
    ) : ReservationAction()

    /**
     * Returns the status to WAITING, leaving the items map emptied by the preceding Fetch.
     */
    data class FailedToFetch(val error: Throwable) : ReservationAction()

    data class CreateReservationOrders(val orders: List<ReservationOrder>) : ReservationAction()

    data class CancelReservationOrder(val order: ReservationOrder) : ReservationAction()

    data class ProceedReservationOrder(val form: ReservationOrderForm) : ReservationAction()

    /**
     * NewDrareLio and AuthDrareLio both just store their registration in the same state field.
     */
    data class NewDrareLio(val registration: DrareLio) : ReservationAction()

    data class AuthDrareLio(val registration: DrareLio) : ReservationAction()
}
