/*
 * Turns one reservation orderable resource from the API into this parcelable, serializable model.
 * It uses the response's included list to resolve the linked pass record and reservation, matching
 * each relationship by both type and resource id. Absent title and section attributes become empty
 * strings. The other attributes are copied as they are.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import com.solbevia.zenvator.api.ReservationData
import com.solbevia.zenvator.api.ReservationIncludedData
import com.solbevia.zenvator.api.ReservationOrderableData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ReservationOrderable(
    val id: Int,
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
    val section: String,
    val price: Int? = null,
    val descriptor: String? = null,
    val descriptorSuffix: String? = null,
    val record: PassRecord? = null,
    val availability: ReservationOrderableAvailability? = null,
    val reservation: Reservation? = null
) : Parcelable {

    companion object {

        // Returns null when the API id is not numeric.
        fun create(
            reservationOrderableData: ReservationOrderableData,
            includedData: List<ReservationIncludedData>
        ): ReservationOrderable? {
            // Arguments are evaluated in order, so the early return on id happens before either
            // included-list search runs.
            return ReservationOrderable(
                id = reservationOrderableData.id.toIntOrNull() ?: return null,
                record = includedData
                    .find {
                        // The record is the first included item of any class that matches. If the
                        // relationship or its data is absent, both sides are compared against null
                        // rather than the search being skipped.
                        it.getType() == reservationOrderableData.relationships.record?.data?.type &&
                            it.getResourceId() == reservationOrderableData.relationships.record?.data?.id
                    }
                    ?.let { PassRecord.fromReservationData(it) },
                priority = reservationOrderableData.attributes.priority,
                title = reservationOrderableData.attributes.title.orEmpty(),
                subtitle = reservationOrderableData.attributes.subtitle,
                section = reservationOrderableData.attributes.section.orEmpty(),
                price = reservationOrderableData.attributes.price,
                descriptor = reservationOrderableData.attributes.descriptor,
                descriptorSuffix = reservationOrderableData.attributes.descriptorSuffix,
                availability = reservationOrderableData.attributes.availability,
                reservation = includedData
                    .filter {
                        // Unlike the record lookup, only a matching item that is a ReservationData
                        // is used. The whole included list is passed on, so Reservation.create can
                        // resolve its own relationships from the same response.
                        it.getType() == reservationOrderableData.relationships.reservation?.data?.type &&
                            it.getResourceId() == reservationOrderableData.relationships.reservation?.data?.id
                    }
                    .filterIsInstance<ReservationData>()
                    .firstOrNull()
                    ?.let { reservationData ->
                        Reservation.create(
                            reservationData,
                            includedData
                        )
                    }
            )
        }
    }
}
