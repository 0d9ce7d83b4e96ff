/*
 * Pairs a nullable invitation token with ticket IDs, both serialized under snake_case keys.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatePartiesParams(
    @SerialName("party_invitation_token") val partyInvitationToken: String?,
    @SerialName("ticket_ids") val ticketIds: List<Int>,
)
