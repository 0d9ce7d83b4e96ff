package questionnaire

import android.view.View
import android.widget.TextView

/**
 * Stores a text row's answer when its field loses focus, through the holder's own text watcher.
 */
class FocusChangeListener(private val holder: QuestionnaireViewHolder) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) return
        val text = (view as? TextView)?.editableText ?: return
        when (holder) {
            is TextFieldViewHolder -> holder.afterTextChanged(text)
            is TextAreaViewHolder -> holder.afterTextChanged(text)
        }
    }
}
