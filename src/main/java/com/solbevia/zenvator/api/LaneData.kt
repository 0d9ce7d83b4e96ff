/*
 * Serializable lane record with an id and attributes, registered under the serial name "lane".
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("lane")
data class LaneData(
  val id: String,
  val attributes: LaneAttributes
) : ReservationIncludedData()
