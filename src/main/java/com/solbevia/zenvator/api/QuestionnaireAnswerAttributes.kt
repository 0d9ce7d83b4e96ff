package com.solbevia.zenvator.api

import app.api.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * One stored answer of a questionnaire. name and value may be null; an image answer carries the
 * uploaded image.
 */
@Serializable
data class QuestionnaireAnswerAttributes(
    @SerialName("questionnaire_id") val questionnaireId: Int,
    @SerialName("category") val category: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("value") val value: String? = null,
    @SerialName("group") val group: String? = null,
    @SerialName("image") val image: ImageAttribute? = null,
    @Serializable(DateSerializer::class)
    @SerialName("created_at")
    val createdAt: Date,
    @Serializable(DateSerializer::class)
    @SerialName("updated_at")
    val updatedAt: Date
)
