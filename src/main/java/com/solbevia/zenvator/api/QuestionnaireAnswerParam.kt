package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One answer sent with QuestionnaireAPIParams; image is the signed id of an uploaded image answer.
 */
@Serializable
data class QuestionnaireAnswerParam(
    @SerialName("name") val name: String,
    @SerialName("value") val value: String,
    @SerialName("group") val group: String? = null,
    @SerialName("image") val image: String? = null,
)
