/*
 * Shows one section's choices as a list of buttons and passes taps on to a
 * QuestionnaireChoiceListener. Each bound button carries its choice in its tag, so one shared
 * click handler can tell which choice was tapped. The listener is also asked at bind time whether
 * each choice shows as selected.
 */
package questionnaire

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.model.QuestionnaireChoice
import app.databinding.ButtonBinding
import app.util.inflateBinding
import app.context.util.store
import app.lineup.QuestionnaireRow

open class QuestionnaireChoiceAdapter(
    val item: QuestionnaireRow.ChoicesDialog,
    val choices: ArrayList<QuestionnaireChoice>,
    val listener: QuestionnaireChoiceListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    class ChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val button: AppCompatButton = itemView.findViewById(R.id.questionnaire_choice_button)
    }

    /**
     * The adapter itself is set as the one click listener when the holder is created, not on each
     * bind, because the tag already says which choice the button shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val store = parent.context.store
        val binding = parent.inflateBinding<ButtonBinding>(
            R.layout.questionnaire_choice
        )
        binding.colors = store?.state?.colors
        binding.executePendingBindings()
        return ChoiceViewHolder(binding.root).apply {
            button.setOnClickListener(this@QuestionnaireChoiceAdapter)
        }
    }

    override fun getItemCount(): Int = choices.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChoiceViewHolder
        val choice = choices[position]
        // onClick reads this tag, and a view without a QuestionnaireChoice tag is ignored.
        holder.button.tag = choice
        // The row item's name is passed in, so the same choice can get different text for
        // different questions.
        holder.button.text = choice.localize(item.item.name, holder.itemView.context)
        holder.button.isSelected = listener.isSelected(choice)
    }

    override fun onClick(view: View?) {
        val choice = view?.tag as? QuestionnaireChoice ?: return
        listener.onChoiceSelected(choice)
    }
}
