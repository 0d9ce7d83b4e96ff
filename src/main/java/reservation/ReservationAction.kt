/*
 * Tasks a reservation entry can raise: open a given reservation, or an action carrying title,
 * message, optional button title and url.
 */
package reservation

import com.solbevia.zenvator.model.Reservation

sealed class ReservationAction {

    data class MakeReservation(val reservation: Reservation): ReservationAction()
    data class Action(val title: String, val message: String, val buttonTitle: String?, val url: String?): ReservationAction()
}
