/*
 * Pairs one orderable ID with a list of ticket IDs, under snake_case keys.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateReservationBulkOrderParams(
    @SerialName("orderable_id") val orderableId: Int,
    @SerialName("ticket_ids") val ticketIds: List<Int>,
)
