/*
 * Deserializes a reservation category as a ReservationIncludedData subtype, picked by the
 * "reservation_category" serial name.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("reservation_category")
data class ReservationCategoryData(
    val id: String,
    val attributes: ReservationCategoryAttributes,
) : ReservationIncludedData()
