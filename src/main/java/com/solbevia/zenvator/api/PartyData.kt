/*
 * Decodes a party resource as a subtype of TicketIncludedData, under the serial name "party".
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("party")
data class PartyData(
    val id: String,
    val attributes: PartyAttributes,
    val relationships: PartyRelationships,
) : TicketIncludedData() {
}
