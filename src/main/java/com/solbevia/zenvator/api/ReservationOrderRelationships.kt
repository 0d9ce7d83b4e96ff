/*
 * Serializable links from a reservation order to its orderable and its customer resources.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

/**
 * orderable may be null but customer may not, and neither has a default value.
 */
@Serializable
data class ReservationOrderRelationships(
  val orderable: APIResource<PartialResourceData, Nothing, Nothing>?,
  val customer: APIResource<PartialResourceData, Nothing, Nothing>
)
