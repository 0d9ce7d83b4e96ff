/*
 * Serializable holder for the list of questionnaire items, with a private instance that has no
 * items.
 */
package com.solbevia.zenvator.model

import kotlinx.serialization.Serializable

@Serializable
data class MedicalQuestionnaire(
    var items: List<MedicalQuestionnaireItem>
) {
    companion object {
        private val empty = MedicalQuestionnaire(ArrayList())
    }
}
