/*
 * Holds a single-line text answer row. Each text change is passed to the listener for the row in
 * the root view's tag, and releasing Enter in the field hands the field and its TextField row to
 * the listener's onTextEdited.
 */
package questionnaire

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.lineup.QuestionnaireRow
import com.google.android.material.textfield.TextInputEditText
import com.galtatro.R

class TextFieldViewHolder(val root: View, val listener: QuestionnaireListener) : QuestionnaireViewHolder(root), TextWatcher,
    View.OnKeyListener {
    internal val titleView: TextView = root.findViewById(R.id.questionnaire_text_field_title)
    internal val valueField: TextInputEditText = root.findViewById(R.id.questionnaire_text_field_value)
    override fun afterTextChanged(s: Editable?) {
        // If the root's tag is not a QuestionnaireRow, the edit is dropped.
        val row = root.tag as? QuestionnaireRow ?: return
        val answer = s.toString()
        listener.setAnswerText(row, answer)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Only an Enter key-up on a TextInputEditText whose tag is a QuestionnaireRow.TextField
     * reaches the listener, and the listener's return value decides whether the key is consumed.
     * Key-down, other keys and other tags return false, so default handling goes on.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event?.action == KeyEvent.ACTION_UP && v is TextInputEditText) {
                // The row is read from the edited view's own tag, not from root's tag as in
                // afterTextChanged.
                val textField = v.tag as? QuestionnaireRow.TextField ?: return false
                return listener.onTextEdited(v, textField)
            }
        }
        return false
    }
}
