/*
 * Binds the questionnaire footer row, where the done and skip buttons share this holder as their
 * click listener, which forwards each click to the listener's onDone or onSkip. The agreement text
 * view is only looked up here and is not set.
 */
package questionnaire

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.galtatro.R

class QuestionnaireFooterViewHolder(val rootView: View, val listener: QuestionnaireListener) : QuestionnaireViewHolder(rootView), View.OnClickListener {
    val agreementText: TextView = rootView.findViewById(R.id.questionnaire_footer_agreement_text)
    val doneButton: AppCompatButton= rootView.findViewById(R.id.questionnaire_footer_done_button)
    val skipButton: AppCompatButton = rootView.findViewById(R.id.questionnaire_footer_skip_button)

    init {
        doneButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    /**
     * Each button is matched by reference, so a click from any other view does nothing.
     */
    override fun onClick(view: View?) {
        if (view == doneButton) {
            listener.onDone()
        } else if (view == skipButton) {
            listener.onSkip()
        }
    }
}
