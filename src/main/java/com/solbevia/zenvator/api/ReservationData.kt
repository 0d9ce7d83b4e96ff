/*
 * Models a reservation with attributes and relationships, decoded as the "reservation" subtype of
 * ReservationIncludedData.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("reservation")
data class ReservationData(
    val id: String,
    val attributes: ReservationAttributes,
    val relationships: ReservationRelationships,
) : ReservationIncludedData()
