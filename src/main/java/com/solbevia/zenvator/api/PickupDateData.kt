/*
 * Pairs a pickup date's id and attributes with its optional relationships as reservation included
 * data.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * relationships is nullable but has no default, so constructors must pass it.
 */
@Serializable
@SerialName("pickup_date")
data class PickupDateData(
    val id: String,
    val attributes: PickupDateAttributes,
    val relationships: PickupDateRelationships?
) : ReservationIncludedData()
