package helpers

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.context.util.ChildFragmentListener
import app.lineup.PartyDetail
import app.reservation.ReservationSpaceFragment
import com.solbevia.zenvator.model.Reservation
import com.solbevia.zenvator.model.Ticket

/**
 * Starts the space lottery of [reservation] for [ticket] and its party: ReservationSpaceFragment, with the arguments
 * it reads, is shown by the nearest parent that shows child screens (the reservation tab's host).
 */
fun startReservation(fragment: Fragment, reservation: Reservation, ticket: Ticket?, partyDetail: PartyDetail?) {
    val space = ReservationSpaceFragment()
    space.arguments = Bundle().apply {
        putParcelable("reservation", reservation)
        putParcelable("ticket", ticket)
        putParcelable("party_detail", partyDetail)
    }
    var host: Fragment? = fragment.parentFragment
    while (host != null && host !is ChildFragmentListener) host = host.parentFragment
    (host as? ChildFragmentListener)?.showChildFragment(space, "reservation_space")
}
