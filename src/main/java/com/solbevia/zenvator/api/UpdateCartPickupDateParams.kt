/*
 * Wraps a single integer id in a serializable parameter object.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCartPickupDateParams(
    val id: Int
)
