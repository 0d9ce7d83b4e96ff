/*
 * Serializable questionnaire answer request, mapping both ids to snake_case JSON keys.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Category and ticket id may be null but have no defaults, so both keys are required.
 */
@Serializable
data class QuestionnaireAPIParams(
    @SerialName("questionnaire_id")
    val questionnaireId: Int,
    val category: String?,
    @SerialName("ticket_id")
    val ticketId: Int?,
    val items: ArrayList<QuestionnaireAnswerParam>
)
