/*
 * Builds a cart from an API resource whose included list carries orderables, cart items and pickup
 * dates. fromResource maps those included entries into domain objects in dependency order, then
 * passes them to the secondary constructor. That constructor copies id, price and delivery method
 * from the resource data and links the items and pickup date. Cart is both Parcelable and
 * Serializable.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.CartAttributes
import com.solbevia.zenvator.api.CartRelationships
import com.solbevia.zenvator.api.ReservationIncludedData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

// ## Domain ##

@Serializable
@Parcelize
data class Cart(
    val id: Int,
    val ticketId: Int? = null,
    val price: Int,
    val deliveryMethod: DeliveryMethod,
    val items: List<CartItem>,
    val pickupDate: PickupDate?
) : Parcelable {

    // Keeps only the items and the pickup date that the cart's relationships refer to
    constructor(
        data: APIResourceData<CartAttributes, CartRelationships>,
        items: List<CartItem>,
        pickupDates: List<PickupDate>,
    ) : this(
        id = data.id.toInt(),
        ticketId = if (data.relationships?.customer?.data?.type == "ticket") {
            // The customer id becomes ticketId only when the relationship type is "ticket", and a
            // non-numeric id gives null instead of failing.
            data.relationships?.customer?.data?.id?.toIntOrNull()
        } else {
            // Any other customer type, or a missing customer relationship, leaves ticketId null.
            null
        },
        price = data.attributes.price,
        deliveryMethod = data.attributes.deliveryMethod,
        items = items.filter { item ->
            data.relationships?.items?.data?.map { it.id.toIntOrNull() }
                ?.contains(item.id) == true
        },
        pickupDate = pickupDates.find { pickupDate ->
            data.relationships?.pickupDate?.data?.id?.toIntOrNull() == pickupDate.id
        }
    )

    companion object {
        // ## Mapper ##
        fun fromResource(
            resource: APIResource<
                APIResourceData<CartAttributes, CartRelationships>,
                List<ReservationIncludedData>,
                APIResourceMeta
                >
        ): Cart {
            // Orderables come first because CartItem.fromData drops any item whose orderable is
            // not in this list.
            val orderables =
                MerchOrderable.fromIncludedData(resource.included ?: emptyList())
            val items =
                CartItem.fromData(resource.included ?: emptyList(), orderables)
            val pickupDates =
                PickupDate.fromIncludedData(resource.included ?: emptyList())
            // A null included list gives an empty item list and a null pickup date.
            return Cart(resource.data, items, pickupDates)
        }
    }
}
