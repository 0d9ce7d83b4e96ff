/*
 * Optional orderable links to a record and reservation; absent keys decode to null.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class ReservationOrderableRelationships(
    val record: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
    var reservation: APIResource<PartialResourceData?, Nothing, Nothing>? = null
)
