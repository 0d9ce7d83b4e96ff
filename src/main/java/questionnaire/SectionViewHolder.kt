/*
 * Holds one section's views, its title and nested choice grid, along with the column count, the
 * spacing in dp and the listener that QuestionnaireSectionAdapter uses when binding it.
 */
package questionnaire

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R

internal class SectionViewHolder(
    val view: View,
    val spanCount: Int,
    val spacing: Float,
    val listener: QuestionnaireChoiceListener,
) :
    RecyclerView.ViewHolder(view) {
    val titleView: TextView = itemView.findViewById(R.id.questionnaire_item_select_title)
    val recyclerView: RecyclerView = itemView.findViewById(R.id.questionnaire_choice_dialog_recycler_view)
}
