package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.DeliveryMethod
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The cart's total price and how its items are delivered.
 */
@Serializable
data class CartAttributes(
    val price: Int,
    @SerialName("delivery_method")
    val deliveryMethod: DeliveryMethod
)
