/*
 * Pairs a pickup date category's id with its attributes as a kind of reservation included data.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When serialized as ReservationIncludedData, the serial name identifies this subclass.
 */
@Serializable
@SerialName("pickup_date_category")
data class PickupDateCategoryData(
    val id: String,
    val attributes: PickupDateCategoryAttributes
) : ReservationIncludedData()
