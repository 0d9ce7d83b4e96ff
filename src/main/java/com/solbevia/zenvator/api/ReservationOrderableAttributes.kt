/*
 * Serializable attributes of a reservation orderable: a priority plus optional display text,
 * capacity, price and availability.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.ReservationOrderableAvailability
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only priority, descriptor and descriptorSuffix lack defaults, so they must appear when decoding;
 * the two descriptor fields stay mutable afterwards.
 */
@Serializable
data class ReservationOrderableAttributes(
  val priority: Int,
  val title: String? = null,
  val subtitle: String? = null,
  val section: String? = null,
  val capacity: Int? = null,
  val price: Int? = null,
  var descriptor: String?,
  @SerialName("descriptor_suffix") var descriptorSuffix: String?,
  val availability: ReservationOrderableAvailability? = null
)
