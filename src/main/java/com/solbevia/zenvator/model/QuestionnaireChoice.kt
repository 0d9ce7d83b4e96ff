/*
 * One selectable option of a questionnaire item: a raw value plus an optional group and section.
 * Parcelling writes and reads these three fields in the order value, group, section.
 */
package com.solbevia.zenvator.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import app.context.util.stringByName

@Serializable
data class QuestionnaireChoice(
    val value: String,
    val group: String? = null,
    val section: String? = null
) : Parcelable {
    /**
     * Builds a resource name from the item and value, so item "mood" with value "good" looks up
     * "questionnaire_mood_good"; when context is null or the lookup yields null, the raw value is
     * returned.
     */
    fun localize(itemName: String, context: Context?): String =
        context?.stringByName("questionnaire_${itemName}_$value") ?: value

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(group)
        out.writeString(section)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionnaireChoice> = object : Parcelable.Creator<QuestionnaireChoice> {
            override fun createFromParcel(parcel: Parcel) = QuestionnaireChoice(
                value = parcel.readString()!!,
                group = parcel.readString(),
                section = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<QuestionnaireChoice>(size)
        }
    }
}
