/*
 * Wraps one ReservationOrderStatus value, serialized under the name status.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.ReservationOrderStatus
import kotlinx.serialization.Serializable

@Serializable
data class UpdateReservationOrderParams(
    val status: ReservationOrderStatus
)
