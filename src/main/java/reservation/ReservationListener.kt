/*
 * Row-tap callbacks that the view holders call with the model object found in the tag of the
 * tapped view.
 */
package reservation

import com.solbevia.zenvator.model.Information
import com.solbevia.zenvator.model.PassBundle
import com.solbevia.zenvator.model.Reservation

interface ReservationListener {
  fun onReservationClicked(reservation: Reservation)
  fun onTaskClicked(task: ReservationAction)
  fun onInformationClicked(information: Information)
  fun onPassClicked(passBundle: PassBundle)
}
