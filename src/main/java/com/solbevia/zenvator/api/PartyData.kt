package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "party" is the type name matched when decoding polymorphically as TicketIncludedData.
 */
@Serializable
@SerialName("party")
data class PartyData(
    override val id: String,
    override val attributes: PartyAttributes,
    override val relationships: PartyRelationships,
) : TicketIncludedData() {
}
