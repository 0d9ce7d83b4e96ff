/*
 * Ticket type resource, decoded as a TicketIncludedData subtype when the class discriminator reads
 * ticket_type.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ticket_type")
data class TicketTypeData(
    val id: String,
    val attributes: TicketTypeAttributes,
    val relationships: TicketTypeRelationships,
) : TicketIncludedData()
