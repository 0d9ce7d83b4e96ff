/*
 * Holds a questionnaire's attributes as decoded by kotlinx.serialization, mapping each snake_case
 * JSON key to a property.
 */
package com.solbevia.zenvator.api

import app.api.DateSerializer
import com.solbevia.zenvator.model.QuestionnaireItem
import com.solbevia.zenvator.model.QuestionnaireType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.ArrayList
import java.util.Date

/**
 * The start_at and finish_at dates are read through DateSerializer; title, subtitle, message, both
 * dates and is_editable may be null, while priority, questionnaire_type and items must be present.
 */
@Serializable
data class QuestionnaireAttributes(
    @SerialName("priority") val priority: Int,
    @SerialName("questionnaire_type") val questionnaireType: QuestionnaireType,
    @SerialName("title") val title: String?,
    @SerialName("subtitle") val subtitle: String?,
    @SerialName("message") val message: String?,
    @Serializable(DateSerializer::class)
    @SerialName("start_at")
    val startAt: Date?,
    @Serializable(DateSerializer::class)
    @SerialName("finish_at")
    val finishAt: Date?,
    @SerialName("is_editable") val isEditable: Boolean?,
    @SerialName("items") val items: ArrayList<QuestionnaireItem>
)
