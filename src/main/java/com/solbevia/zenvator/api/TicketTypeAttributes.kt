/*
 * Holds a ticket type's priority, title, optional subtitle and people count; the people count is
 * read from the JSON key number_of_people.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketTypeAttributes(
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
    @SerialName(value = "number_of_people") var numberOfPeople: Int
)
