/*
 * Serializable parameters carrying a transfer code that is nullable but has no default.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class TicketTransferParams(
    val code: String?,
)
