/*
 * Holds a multi-line text answer row. As its TextWatcher, after each edit it refreshes the
 * "length/max" counter and passes the full text to the listener for the row stored in the root
 * view's tag. The other two watcher callbacks do nothing.
 */
package questionnaire

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import app.context.util.setTextOrHide
import app.lineup.QuestionnaireRow
import com.google.android.material.textfield.TextInputEditText
import com.galtatro.R

class TextAreaViewHolder(val root: View, val listener: QuestionnaireListener) : QuestionnaireViewHolder(root), TextWatcher {
    companion object {
        const val DEFAULT_COUNT = 0
    }

    /**
     * afterTextChanged passes this value as the counter's maximum.
     */
    var maxLength = 300
    internal val titleView: TextView = root.findViewById(R.id.questionnaire_textarea_title)
    internal val countView: TextView = root.findViewById(R.id.questionnaire_textarea_text_count)
    internal val valueField: TextInputEditText = root.findViewById(R.id.questionnaire_textarea_value)

    override fun afterTextChanged(s: Editable?) {
        // If the root's tag is not a QuestionnaireRow, the edit is ignored and the counter is not
        // updated either.
        val row = root.tag as? QuestionnaireRow ?: return
        val value = s.toString()
        updateCount(value, maxLength)
        listener.setAnswerText(row, value)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * For example, 12 characters with a maximum of 300 shows "12/300".
     */
    fun updateCount(value: String, max: Int) {
        countView.setTextOrHide("${value.length}/${max}")
    }
}
