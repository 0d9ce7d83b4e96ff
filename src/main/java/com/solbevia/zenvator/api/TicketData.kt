/*
 * Pairs a ticket id with its attributes and relationships as one TicketIncludedData case.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "ticket" marks this case when it is serialized polymorphically.
 */
@Serializable
@SerialName("ticket")
data class TicketData(
    val id: String,
    val attributes: TicketAttributes,
    val relationships: TicketRelationships,
) : TicketIncludedData()
