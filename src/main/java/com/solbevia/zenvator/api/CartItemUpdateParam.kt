/*
 * Cart item update entry carrying the item id, quantity and orderable id, which is serialized as
 * orderable_id.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartItemUpdateParam(
    val id: Int,
    @SerialName("orderable_id")
    val orderableId: Int,
    val quantity: Int
): CartItemParam()
