/*
 * Holds one questionnaire entry, decoded from JSON through kotlinx.serialization and passed
 * between Android components as a Parcelable. Its display texts come from string resources looked
 * up by keys built from name.
 */
package com.solbevia.zenvator.model

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.context.util.stringByName

@Parcelize
@Serializable
data class QuestionnaireItem(
    val id: Int,
    val priority: Int,
    val name: String,
    @SerialName("input_type") val inputType: QuestionnaireItemInputType,
    @SerialName("answer_type") val answerType: QuestionnaireItemAnswerType,
    val metadata: QuestionnaireItemMetadata?,
    val choices: ArrayList<QuestionnaireChoice>,
    val section: String?
) : Parcelable {
    /**
     * Returns an empty string when the lookup gives null; getLocalizedName passes the lookup
     * result through unchanged, so its result can be null.
     */
    fun getPlaceholderText(context: Context) =
        context.stringByName("questionnaire_${name}_placeholder") ?: ""

    fun getLocalizedName(context: Context) =
        context.stringByName("questionnaire_${name}")

    // Sections keep the order in which they first appear among the choices.
    fun groupChoicesBySection(): ArrayList<QuestionnaireChoiceSection> =
        ArrayList(choices.groupBy { it.section }
            .map { QuestionnaireChoiceSection(it.key, ArrayList(it.value)) })
}
