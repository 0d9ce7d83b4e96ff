/*
 * Pairs a reservation with its orderables as a Parcelize-generated Parcelable. The empty companion
 * object lets extension functions be declared on the type.
 */
package app.lineup

import android.os.Parcelable
import com.solbevia.zenvator.model.Reservation
import com.solbevia.zenvator.model.ReservationOrderable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReservationDetail(val reservation: Reservation, val orderables: List<ReservationOrderable>) :
    Parcelable {
    companion object
}
