/*
 * Models the rows of a questionnaire form: header and footer rows, choice rows shown inline or in
 * a dialog, and single-line and multi-line text fields. All row types except the header and footer
 * wrap a questionnaire item, and questionnaireItem returns it.
 */
package app.lineup

import android.os.Parcelable
import com.solbevia.zenvator.model.QuestionnaireChoice
import com.solbevia.zenvator.model.QuestionnaireChoiceSection
import com.solbevia.zenvator.model.QuestionnaireItem
import kotlinx.parcelize.Parcelize

sealed class QuestionnaireRow {
    // Rows without a questionnaire item (header, footer) yield null.
    fun questionnaireItem(): QuestionnaireItem? {
        // This when covers every sealed subclass, so a new row type will not compile until it is
        // handled here.
        return when (this) {
            is Header -> null
            is ChoicesInline -> item
            is ChoicesDialog -> item
            is TextField -> item
            is Textarea -> item
            is Footer -> null
        }
    }

    data class Header(val name: String?, val message: String?) : QuestionnaireRow()
    data class Footer(val name: String? = null) : QuestionnaireRow()

    data class ChoicesInline(val item: QuestionnaireItem, val choices: ArrayList<QuestionnaireChoice>) :
        QuestionnaireRow()

    /**
     * This is the only Parcelable row type, and Parcelize generates its parceling code for its
     * item and its choice sections.
     */
    @Parcelize
    data class ChoicesDialog(
        val item: QuestionnaireItem,
        val sections: ArrayList<QuestionnaireChoiceSection>
    ) :
        QuestionnaireRow(), Parcelable

    data class TextField(val item: QuestionnaireItem) : QuestionnaireRow()
    data class Textarea(val item: QuestionnaireItem) : QuestionnaireRow()
}
