/*
 * Holds the title and button views of a choices-dialog row and passes a click on to the
 * questionnaire listener, using the ChoicesDialog row found in the clicked view's tag.
 */
package questionnaire

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.lineup.QuestionnaireRow
import com.galtatro.R

internal class ChoicesDialogHolder(val rootView: View, val listener: QuestionnaireListener) :
    QuestionnaireViewHolder(rootView),
    View.OnClickListener {

    var titleView: TextView = rootView.findViewById(R.id.questionnaire_choices_dialog_title)
    var buttonView: AppCompatButton = rootView.findViewById(R.id.questionnaire_choices_dialog_button)

    override fun onClick(v: View?) {
        // A click does nothing unless the view's tag holds a ChoicesDialog row.
        val choicesDialog = v?.getTag() as? QuestionnaireRow.ChoicesDialog ?: return
        listener.onOptionSelected(choicesDialog)
    }
}
