/*
 * Bundles a reservation with a form type and an order type for passing as a Parcelable. The
 * reservation is written inline and read back with Reservation.CREATOR. formType and orderType go
 * through writeParcelable, which records their concrete class so their subtypes can be recreated.
 */
package app.lineup

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.model.Reservation

data class ReservationOrderForm (
        val reservation: Reservation,
        val formType: ParcelableBase,
        val orderType: OrderType,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        reservation.writeToParcel(dest, flags)
        dest.writeParcelable(formType, flags)
        dest.writeParcelable(orderType, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservationOrderForm> = object : Parcelable.Creator<ReservationOrderForm> {
            override fun createFromParcel(source: Parcel): ReservationOrderForm {
                return ReservationOrderForm(
                    Reservation.CREATOR.createFromParcel(source),
                    source.readParcelable<ParcelableBase>(ReservationOrderForm::class.java.classLoader)!!,
                    source.readParcelable<OrderType>(ReservationOrderForm::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<ReservationOrderForm?> {
                return arrayOfNulls(size)
            }
        }
    }
}
