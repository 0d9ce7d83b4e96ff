/*
 * Represents one merch entry carried as reservation included data.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name merch identifies this subtype when ReservationIncludedData is decoded
 * polymorphically.
 */
@Serializable
@SerialName("merch")
data class MerchData(
  val id: String,
  val attributes: MerchAttributes,
) : ReservationIncludedData()
