/*
 * Turns the included entries of a cart response into CartItem values, each paired with an
 * already-mapped MerchOrderable. fromData keeps only CartItemData entries and skips those it
 * cannot resolve, so the result may be shorter than the included list.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import com.solbevia.zenvator.api.CartItemData
import com.solbevia.zenvator.api.ReservationIncludedData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CartItem(
    var id: Int,
    var orderable: MerchOrderable,
    var quantity: Int,
    var price: Int,
    var canIncrement: Boolean
) : Parcelable {
    companion object {
        // ## Mapper ##
        fun fromData(
            includedData: List<ReservationIncludedData>,
            orderables: List<MerchOrderable>,
        ): List<CartItem> {
            return includedData.mapNotNull { data ->
                if (data is CartItemData) {
                    // An id such as "abc" drops this entry instead of throwing.
                    val id = data.id.toIntOrNull() ?: return@mapNotNull null
                    // An item whose orderable reference matches nothing in orderables is skipped.
                    val orderable = orderables.find {
                        it.id == data.relationships?.orderable?.data?.id?.toIntOrNull()
                    } ?: return@mapNotNull null
                    CartItem(
                        id = id,
                        orderable = orderable,
                        quantity = data.attributes.quantity,
                        price = data.attributes.price,
                        canIncrement = data.attributes.canIncrement
                    )
                } else {
                    null
                }
            }
        }
    }
}
