package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "cart_item" identifies this subtype among polymorphic ReservationIncludedData.
 */
@Serializable
@SerialName("cart_item")
data class CartItemData(
    val id: String,
    val attributes: CartItemAttributes,
    val relationships: CartItemRelationships? = null
) : ReservationIncludedData()
