/*
 * Reservation links; category and area keys are required, while orderables may be absent and then
 * stays null.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class ReservationRelationships(
    var category: APIResource<PartialResourceData?, Nothing, Nothing>,
    var area: APIResource<PartialResourceData?, Nothing, Nothing>,
    val orderables: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null
)
