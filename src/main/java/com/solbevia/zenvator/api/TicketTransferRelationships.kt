/*
 * Serializable link from a ticket transfer to its ticket, whose data is non-nullable.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class TicketTransferRelationships(
    val ticket: APIResource<PartialResourceData, Nothing, Nothing>,
)
