/*
 * A TicketIncludedData subtype that, like PartyData, uses the serial name "party", but whose
 * attributes add the invite and leave flags.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("party")
data class PartyDetailData(
    val id: String,
    val attributes: PartyDetailAttributes,
    val relationships: PartyRelationships,
) : TicketIncludedData() {
}
