/*
 * Parcelable group of questionnaire items under an optional name, written and read by hand.
 * writeToParcel stores the name, then the item count, then each item. The private creator reads
 * them back in that same order and builds every item with the generated creator for
 * QuestionnaireItem.
 */
package app.lineup

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.zenvator.model.QuestionnaireItem
import kotlinx.parcelize.parcelableCreator

data class QuestionnaireSection(
    val name: String?,
    val items: ArrayList<QuestionnaireItem>
) : Parcelable {
    private class QuestionnaireSectionCreator : Parcelable.Creator<QuestionnaireSection> {
        override fun createFromParcel(src: Parcel): QuestionnaireSection {
            val name = src.readString()
            val size = src.readInt()
            val items = ArrayList<QuestionnaireItem>(size)

            (0 until size).forEach { items.add(parcelableCreator<QuestionnaireItem>().createFromParcel(src)) }

            return QuestionnaireSection(name, items)
        }

        override fun newArray(size: Int) = arrayOfNulls<QuestionnaireSection>(size)
    }

    override fun describeContents() = 0

    override fun toString() = "QuestionnaireItemSection(name=$name, items=$items)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)

        // createFromParcel reads an int count before the items, so this call must write the size
        // first.
        ParcelListWriter.writeSizeAndIterator(items, dest).forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionnaireSection> = QuestionnaireSectionCreator()
    }
}
