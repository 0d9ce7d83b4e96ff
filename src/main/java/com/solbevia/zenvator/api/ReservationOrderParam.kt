/*
 * Serializable payload naming an orderable by id, with a quantity and a priority.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * orderableId is encoded under the key orderable_id, and none of the fields has a default.
 */
@Serializable
data class ReservationOrderParam(
  @SerialName("orderable_id") val orderableId: Int,
  val quantity: Int,
  val priority: Int
)
