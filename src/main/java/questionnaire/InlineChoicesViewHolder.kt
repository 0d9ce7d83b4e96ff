/*
 * Holds a questionnaire row made of a title above a nested RecyclerView of choices, with both
 * views looked up by id once when the holder is built.
 */
package questionnaire

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R

class InlineChoicesViewHolder(val rootView: View, val listener: QuestionnaireSectionHost) : QuestionnaireViewHolder(rootView) {
    val spacing = 8f
    var titleView: TextView = rootView.findViewById(R.id.questionnaire_choices_inline_title)
    var choicesRecyclerView: RecyclerView = rootView.findViewById(R.id.questionnaire_choices_inline_recycler_view)
}
