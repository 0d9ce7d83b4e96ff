/*
 * Models a questionnaire that is decoded from JSON with kotlinx.serialization, passed between
 * Android components as a Parcelable, and built in bulk from an API resource list. Its start and
 * finish dates decide whether it counts as active at the current moment.
 */
package com.solbevia.zenvator.model

import android.os.Parcelable
import app.api.DateSerializer
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.QuestionnaireAttributes
import com.solbevia.zenvator.api.QuestionnaireRelationships
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
@Parcelize
data class Questionnaire(
    @SerialName("id")
    val questionnaireId: Int,
    val priority: Int,
    val questionnaireType: QuestionnaireType,
    val title: String?,
    val subtitle: String?,
    val message: String?,
    @Serializable(with = DateSerializer::class)
    val startAt: Date?,
    @Serializable(with = DateSerializer::class)
    val finishAt: Date?,
    val items: ArrayList<QuestionnaireItem>,
    val festivalDateId: Int? = null,
    val isEditable: Boolean? = null
) : Parcelable {

    // Open-ended when either bound is missing; always active when both are missing.
    fun isActiveNow(): Boolean {
        // The let calls only give the nullable bounds local names; each branch below tests them
        // for null itself.
        startAt.let { start ->
            finishAt.let { finish ->
                val now = Date()
                if (start != null && finish != null) {
                    // Both bounds are inclusive: with start at 10:00 and finish at 12:00, a check
                    // at exactly 12:00 still returns true.
                    return start <= now && now <= finish
                } else if (start != null) {
                    return start <= now
                } else if (finish != null) {
                    return now <= finish
                }
            }
        }
        // Reached only when both startAt and finishAt are null.
        return true
    }

    companion object {
        /**
         * Empty placeholder instance.
         */
        @JvmField
        val EMPTY = Questionnaire(
            0, 0, QuestionnaireType.SURVEY,
            null, null, null, null, null, ArrayList(), null, null
        )

        /**
         * Each data entry becomes one Questionnaire, in the same order; the string id goes through
         * toInt, which throws NumberFormatException on a non-numeric id, while a missing
         * relationship or an unparsable festival date id just leaves festivalDateId null.
         */
        fun fromApiResponse(response: APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing?, APIResourceMeta?>): List<Questionnaire> {
            return response.data.map {
                Questionnaire(
                    questionnaireId = it.id.toInt(),
                    priority = it.attributes.priority,
                    questionnaireType = it.attributes.questionnaireType,
                    title = it.attributes.title,
                    subtitle = it.attributes.subtitle,
                    message = it.attributes.message,
                    startAt = it.attributes.startAt,
                    finishAt = it.attributes.finishAt,
                    items = it.attributes.items,
                    festivalDateId = it.relationships?.festivalDate?.data?.id?.toIntOrNull(),
                    isEditable = it.attributes.isEditable
                )
            }
        }
    }
}
