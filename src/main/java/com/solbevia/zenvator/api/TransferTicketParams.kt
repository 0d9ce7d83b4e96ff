/*
 * Serializes one required ticket transfer token under the JSON key ticket_transfer_token.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransferTicketParams(
        @SerialName("ticket_transfer_token")
        val ticketTransferToken: String
)
