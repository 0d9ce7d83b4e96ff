/*
 * Groups questionnaire choices under an optional name. Parcelling writes the name and then hands
 * each choice to QuestionnaireChoice's own writeToParcel, and CREATOR reads them back through
 * QuestionnaireChoice.CREATOR, so both formats must stay in step.
 */
package com.solbevia.zenvator.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireChoiceSection(val name: String?, val choices: ArrayList<QuestionnaireChoice>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // Choices are written as a count followed by each item
        out.writeInt(choices.size)
        for (choice in choices) {
            choice.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionnaireChoiceSection> = object : Parcelable.Creator<QuestionnaireChoiceSection> {
            override fun createFromParcel(parcel: Parcel): QuestionnaireChoiceSection {
                val name = parcel.readString()
                // The count has to be read before any choice; for example, a size of 3 leads to
                // three createFromParcel calls, each consuming value, group and section in turn.
                val size = parcel.readInt()
                val choices = ArrayList<QuestionnaireChoice>(size)
                repeat(size) {
                    choices.add(QuestionnaireChoice.CREATOR.createFromParcel(parcel))
                }
                return QuestionnaireChoiceSection(name, choices)
            }

            override fun newArray(size: Int) = arrayOfNulls<QuestionnaireChoiceSection>(size)
        }
    }
}
