/*
 * Serializable ticket relationships. The ticket_type key must be present, but its data may be
 * null, and parties may be left out and defaults to null.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketRelationships(
    @SerialName("ticket_type") val ticketType: APIResource<PartialResourceData?, Nothing, Nothing>,
    val parties: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null,
)
