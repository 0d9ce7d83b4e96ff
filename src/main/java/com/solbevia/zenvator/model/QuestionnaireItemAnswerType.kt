/*
 * Enumerates an item's answer kinds; JSON uses each constant's SerialName string, so renaming a
 * Kotlin constant keeps the wire format.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class QuestionnaireItemAnswerType : Parcelable {
    @SerialName("user")
    USER_PARAM,
    @SerialName("user_property")
    USER_PROPERTY,
    @SerialName("questionnaire_answer")
    QUESTIONNAIRE_ANSWER
}
