/*
 * Serializable ticket transfer attributes, where only token may be absent and defaults to null,
 * and the two message fields read snake_case keys.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketTransferAttributes(
    val code: String,
    val token: String? = null,
    val url: String,
    @SerialName("request_message")
    val requestMessage: String,
    @SerialName("confirm_message")
    val confirmMessage: String,
)
