/*
 * Links a ticket type to its category, festival dates and areas through partial references, each
 * defaulting to null so a missing key still decodes.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.api.Nothing
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketTypeRelationships(
    val category: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
    @SerialName("festival_dates")
    val festivalDates: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null,
    val areas: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null,
)
