/*
 * Stripe request parameters serialized under the snake_case keys api_version and ticket_id;
 * ticketId is a nullable var.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StripeParams(
    @SerialName("api_version")
    val apiVersion: String,
    @SerialName("ticket_id")
    var ticketId: Int?
)
