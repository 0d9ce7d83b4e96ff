package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Adds the tickets found by ticket registration tokens to the user's tickets, the same tokens
 * v1/my/ticket_registrations/tickets is queried with: those of [ticketIds] (the ones picked).
 */
@Serializable
data class CreateTicketsParams(
    @SerialName("ticket_registration_tokens") val ticketRegistrationTokens: List<String>,
    @SerialName("ticket_ids") val ticketIds: List<Int>,
)
