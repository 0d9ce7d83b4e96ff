/*
 * Serializable links from a ticket detail to its ticket type, companions and parties, each wrapped
 * in APIResource.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.api.Nothing
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nothing resolves to the explicitly imported api type rather than kotlin.Nothing; only
 * ticketType's data may be null.
 */
@Serializable
data class TicketDetailRelationships(
    @SerialName("ticket_type")
    val ticketType: APIResource<PartialResourceData?, Nothing, Nothing>,
    val companions: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    val parties: APIResource<List<PartialResourceData>, Nothing, Nothing>
)
