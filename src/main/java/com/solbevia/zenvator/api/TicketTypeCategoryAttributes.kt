/*
 * Holds a ticket type category's priority, title and a subtitle that defaults to null when
 * missing.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class TicketTypeCategoryAttributes(
    val priority: Int,
    val title: String,
    val subtitle: String? = null
)
