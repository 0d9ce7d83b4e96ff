/*
 * Holds a line item's quantity and price, both mutable and required when decoded.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class GarviDorItemAttributes(
    var quantity: Int,
    var price: Int
)
