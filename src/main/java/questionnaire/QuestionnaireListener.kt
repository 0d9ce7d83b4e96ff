/*
 * Callbacks that questionnaire rows use to read and record answers: a row's stored answer or
 * choice, reactions to choice dialogs and text edits, and the footer's skip and done actions.
 */
package questionnaire

import app.lineup.QuestionnaireRow
import com.google.android.material.textfield.TextInputEditText
import com.solbevia.zenvator.model.QuestionnaireAnswer
import com.solbevia.zenvator.model.QuestionnaireChoice

interface QuestionnaireListener {
    fun getAnswer(row: QuestionnaireRow): QuestionnaireAnswer?
    fun getChoice(row: QuestionnaireRow): QuestionnaireChoice?

    fun onOptionSelected(dialog: QuestionnaireRow.ChoicesDialog)
    fun setAnswerText(row: QuestionnaireRow, string: String)
    fun onTextEdited(editText: TextInputEditText, row: QuestionnaireRow): Boolean

    fun onSkip()
    fun onDone()
}
