package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of a batch of reservation orders (POST v1/my/reservations/{rid}/reservation_orders): the ticket and party
 * they are for, the festival date and area when the reservation has them, and one order per choice.
 */
@Serializable
data class CreateReservationOrderBatchParams(
    @SerialName("ticket_id") val ticketId: Int?,
    @SerialName("party_id") val partyId: Int?,
    @SerialName("festival_date_id") val festivalDateId: Int?,
    @SerialName("area_id") val areaId: Int?,
    val orders: List<ReservationOrderParam>
)
