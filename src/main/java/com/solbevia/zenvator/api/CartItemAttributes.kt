package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Quantity and price of one cart item, and whether one more may be added.
 */
@Serializable
data class CartItemAttributes(
    val quantity: Int,
    val price: Int,
    @SerialName("can_increment")
    val canIncrement: Boolean
)
