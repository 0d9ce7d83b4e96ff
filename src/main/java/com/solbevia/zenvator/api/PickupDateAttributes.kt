/*
 * Holds the serializable attributes of one pickup date, such as its priority and availability.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.ReservationOrderableAvailability
import kotlinx.serialization.Serializable

/**
 * Unlike the other nullable fields, availability has no default, so constructors must pass it,
 * even as null.
 */
@Serializable
data class PickupDateAttributes(
    var priority: Int,
    var title: String,
    var subtitle: String? = null,
    var section: String? = null,
    var capacity: Int? = null,
    var availability: ReservationOrderableAvailability?
)
