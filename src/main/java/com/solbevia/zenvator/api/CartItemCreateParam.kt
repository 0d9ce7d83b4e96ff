package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Adds an orderable to the cart.
 */
@Serializable
@SerialName("create")
data class CartItemCreateParam(
    @SerialName("orderable_id")
    val orderableId: Int,
    val quantity: Int
): CartItemParam()
