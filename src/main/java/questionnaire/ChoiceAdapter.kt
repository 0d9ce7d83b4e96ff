/*
 * Shows each choice of an inline questionnaire row as a button in a RecyclerView list and sends
 * taps back to the section host. Binding puts the choice into the button's tag and asks the host
 * whether that choice is selected. A click reads the tag back, reports the choice to the host,
 * then rebinds every row. The adapter keeps no selection state of its own, so the host is the only
 * source of which buttons look selected.
 */
package questionnaire

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.util.inflateBinding
import app.databinding.ButtonBinding
import app.context.util.store
import app.lineup.QuestionnaireRow
import app.store2.AppState
import com.galtatro.R
import com.solbevia.zenvator.model.QuestionnaireChoice

open class ChoiceAdapter(private val viewItem: QuestionnaireRow.ChoicesInline, private val listener: QuestionnaireSectionHost) : RecyclerView.Adapter<ChoiceAdapter.ChoiceViewHolder>(), View.OnClickListener {

    override fun getItemCount(): Int = viewItem.choices.size

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        val choice = viewItem.choices[position]
        holder.button.setTag(choice)
        holder.button.setText(choice.localize(viewItem.item.name, holder.itemView.context))
        holder.button.isSelected = listener.isChoiceSelected(viewItem, choice)
    }

    override fun onClick(v: View?) {
        val choice = v?.getTag() as? QuestionnaireChoice ?: return
        listener.onSectionChoiceChosen(viewItem, choice)
        // All rows are rebound, not just the tapped one, because choosing one option can change
        // the selected state of others, and only the host knows that.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val navigator = parent.context.store
        val binding = parent.inflateBinding<ButtonBinding>(R.layout.questionnaire_choice).also {
            // Colors come from the app state held by the context's store; with no store the
            // binding gets null colors.
            it.setColors(navigator?.value?.let { it as AppState }?.colors)
            it.executePendingBindings()
        }
        val itemView = binding.root
        val holder = ChoiceViewHolder(itemView)
        holder.button.setOnClickListener(this)
        return holder
    }

    class ChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val button: AppCompatButton = view.findViewById(R.id.questionnaire_choice_button)
    }
}
