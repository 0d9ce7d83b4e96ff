package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shares the "party" type name with PartyData but carries the detail attributes.
 */
@Serializable
@SerialName("party")
data class PartyDetailData(
    override val id: String,
    override val attributes: PartyDetailAttributes,
    override val relationships: PartyRelationships,
) : TicketIncludedData() {
}
