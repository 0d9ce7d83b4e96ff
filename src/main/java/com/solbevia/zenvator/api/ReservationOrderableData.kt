/*
 * Decoded reservation orderable entry holding its id, attributes and relationships.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name reservation_orderable identifies this subclass when data is handled
 * polymorphically as ReservationIncludedData.
 */
@Serializable
@SerialName("reservation_orderable")
data class ReservationOrderableData(
    val id: String,
    val attributes: ReservationOrderableAttributes,
    val relationships: ReservationOrderableRelationships
):
    ReservationIncludedData()
