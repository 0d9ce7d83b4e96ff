package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Removes an existing item from the cart.
 */
@Serializable
@SerialName("delete")
data class CartItemDeleteParam(
    val id: Int,
    @SerialName("_destroy")
    val destroy: Boolean = true
): CartItemParam()
