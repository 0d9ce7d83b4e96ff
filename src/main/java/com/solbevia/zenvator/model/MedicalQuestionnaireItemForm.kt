/*
 * Serializable description of one medical questionnaire form field; the four optional properties
 * map to snake_case JSON keys and default to null when absent.
 */
package com.solbevia.zenvator.model

import android.content.Context
import app.context.util.stringByName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MedicalQuestionnaireItemForm(
    var type: String,
    var name: String,
    @SerialName("place_holder") var placeHolder: String? = null,
    @SerialName("helper_text") var helperText: String? = null,
    @SerialName("value_type") var valueType: String? = null,
    @SerialName("value_max") var valueMax: Float? = null
) {
    /**
     * Builds the resource name from name (weight gives medical_questionnaire_weight_placeholder)
     * and does not read the placeHolder property.
     */
    fun getLocalizedPlaceholder(context: Context): String? =
        context.stringByName("medical_questionnaire_${name}_placeholder")
}
