package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An answer given for a ticket links it here; without one the ticket id is null.
 */
@Serializable
data class QuestionnaireAnswerRelationships(
    @SerialName("ticket") val ticket: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
) {
    fun ticketId(): Int? = ticket?.data?.id?.toIntOrNull()
}
