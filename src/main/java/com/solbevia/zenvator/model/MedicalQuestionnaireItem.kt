/*
 * Describes one questionnaire entry and fetches its NG and OK labels as string resources whose
 * names are built from the item's name.
 */
package com.solbevia.zenvator.model

import android.content.Context
import app.context.util.stringByName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MedicalQuestionnaireItem(
    var category: String,
    var name: String,
    @SerialName("parent_name")
    var parentName: String? = null,
    var forms: List<MedicalQuestionnaireItemForm>
) {
    /**
     * For the name "sleep", this looks up "medical_questionnaire_sleep_ng". The return type allows
     * null.
     */
    fun getNgLabel(context: Context): String? {
        return context.stringByName("medical_questionnaire_${name}_ng")
    }

    fun getOkLabel(context: Context): String? {
        return context.stringByName("medical_questionnaire_${name}_ok")
    }
}
