/*
 * Callbacks that supply display text for questionnaire items and react to text edits, focus
 * changes, editor actions and selections. Each callback except getDisplayText also receives the
 * item's QuestionnaireIndexPath.
 */
package app.questionnaire.ui

import android.widget.EditText
import com.solbevia.zenvator.model.QuestionnaireItem

interface QuestionnaireListener {

    fun getDisplayText(item: QuestionnaireItem): String?
    fun onTextChanged(editText: EditText, item: QuestionnaireItem, indexPath: QuestionnaireIndexPath)
    fun onFocusChange(editText: EditText, item: QuestionnaireItem, indexPath: QuestionnaireIndexPath)
    fun onEditorAction(editText: EditText, item: QuestionnaireItem, indexPath: QuestionnaireIndexPath): Boolean
    fun onItemSelected(item: QuestionnaireItem, indexPath: QuestionnaireIndexPath)

}
