/*
 * Cart parameters wrapping a list of item entries, serialized under the items_attributes key.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartParams(
    @SerialName("items_attributes")
    val itemsAttributes: List<CartItemParam>,
)
