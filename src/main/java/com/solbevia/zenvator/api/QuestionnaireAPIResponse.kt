/*
 * Serializable questionnaire response whose single required field is a message string.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireAPIResponse(
    val message: String
)
