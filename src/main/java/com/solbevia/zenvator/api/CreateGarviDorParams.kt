/*
 * Wraps one integer cart ID, serialized under the key cart_id.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateGarviDorParams(
    @SerialName("cart_id") val cartId: Int
)
