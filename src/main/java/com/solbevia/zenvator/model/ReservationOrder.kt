/*
 * Turns an API response of reservation order resources into a list of ReservationOrder values,
 * which can be both parcelled and serialized. fromResource first builds ReservationOrderable
 * objects from the response's included resources. It then maps each data entry to an order,
 * linking each one to its orderable by matching the relationship id. Entries whose id is not an
 * integer are skipped.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.ReservationIncludedData
import com.solbevia.zenvator.api.ReservationOrderAttributes
import com.solbevia.zenvator.api.ReservationOrderRelationships
import com.solbevia.zenvator.api.ReservationOrderableData
import com.solbevia.zenvator.model.OrderCategory as ReservationOrderPriority
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ReservationOrder(
    val id: Int,
    val number: Int? = null,
    val status: ReservationOrderStatus,
    val quantity: Int,
    val orderable: ReservationOrderable? = null,
    val priority: ReservationOrderPriority,
    val ticketId: Int?,
    val stripePaymentIntentId: String? = null,
    val stripePaymentIntentClientSecret: String? = null,
) : Parcelable {

    companion object {
        fun fromResource(
            resource: APIResource<
                    List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>,
                    List<ReservationIncludedData>,
                    APIResourceMeta
                    >,
        ): List<ReservationOrder> {
            // Only included entries that are ReservationOrderableData become orderables, and other
            // included types are dropped. Each one is given the full included list to build from.
            // A null included list gives an empty list, so every order's orderable ends up null.
            val included = resource.included?.mapNotNull {
                if (it is ReservationOrderableData) {
                    ReservationOrderable.create(
                        it,
                        resource.included
                    )
                } else {
                    null
                }
            } ?: emptyList()
            return resource.data.mapNotNull {
                // A non-numeric id such as "abc" drops that one order from the result instead of
                // failing the whole list.
                val id = it.id.toIntOrNull() ?: return@mapNotNull null
                val attributes = it.attributes
                // Numeric priorities 1 to 5 map to ranks in order, and any other value, such as 0,
                // 6 or a negative number, falls back to NONE.
                val priority = when (attributes.priority) {
                    1 -> ReservationOrderPriority.PRIMARY
                    2 -> ReservationOrderPriority.SECONDARY
                    3 -> ReservationOrderPriority.TERTIARY
                    4 -> ReservationOrderPriority.QUATERNARY
                    5 -> ReservationOrderPriority.QUINARY
                    else -> ReservationOrderPriority.NONE
                }
                // The orderable is the first built orderable whose id equals the order's parsed
                // relationship id. With no match it stays null.
                ReservationOrder(
                    id = id,
                    number = attributes.number,
                    status = attributes.status,
                    quantity = attributes.quantity,
                    orderable = included.firstOrNull { order ->
                        it.relationships?.orderable?.data?.id?.toIntOrNull() == order.id
                    },
                    priority = priority,
                    // Only a related resource of type "ticket" carries a ticket id
                    ticketId = if (it.relationships?.customer?.data?.type == "ticket") {
                        // A related ticket whose id does not parse as an integer also leaves
                        // ticketId null.
                        it.relationships?.customer?.data?.id?.toIntOrNull()
                    } else {
                        null
                    },
                    stripePaymentIntentId = attributes.stripePaymentIntentId,
                    stripePaymentIntentClientSecret = attributes.stripePaymentIntentClientSecret
                )
            }
        }
    }
}
