/*
 * Renders a fixed list of AnswerItem rows in a RecyclerView, mapping each sealed item subtype to
 * one view type, one layout and one holder. onCreateViewHolder inflates the layout and applies the
 * app-wide colors and strings read from the context's store. onBindViewHolder then fills the
 * holder from the item at that position. Button rows keep their item in the background view's tag
 * and route clicks through this adapter's onClick to the listener.
 */
package questionnaire

import com.galtatro.R
import com.solbevia.zenvator.view.RoundFrameLayout
import app.databinding.ImageTextPairBinding
import app.databinding.QuestionnaireStringsBinding
import app.databinding.TwoTextBinding
import app.store2.AppState
import app.context.util.dpToPx
import app.context.util.store
import app.context.util.setTextOrHide
import app.util.inflateBinding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter itself is the click listener for every button background, so one instance serves all
 * rows. The adapter only reads items and does not change them.
 */
class AnswersAdapter(val items: List<AnswerItem>, val listener: AnswerClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Holders cache child views looked up once by id, so binding repeats no findViewById calls.
     * The sealed hierarchy lets onBindViewHolder switch over every holder kind.
     */
    sealed class ViewHolder(open val view: View) : RecyclerView.ViewHolder(view) {
        class ResultViewHolder(override val view: View) : ViewHolder(view) {
            val numberText: TextView = view.findViewById(R.id.questionnaire_answers_result_number)
            val messageText: TextView = view.findViewById(R.id.questionnaire_answers_result_message)
            val numberContainer: RoundFrameLayout = view.findViewById(R.id.questionnaire_answers_result_number_container)
        }
        class SectionViewHolder(override val view: View) : ViewHolder(view) {
            val titleText: TextView = view.findViewById(R.id.questionnaire_answers_section_title)
            val descriptionText: TextView = view.findViewById(R.id.questionnaire_answers_section_description)
        }
        class ButtonViewHolder(override val view: View) : ViewHolder(view) {
            val background: View = view.findViewById(R.id.questionnaire_answers_button_background)
            val titleText: TextView = view.findViewById(R.id.questionnaire_answers_button_title)
            val detailText: TextView = view.findViewById(R.id.questionnaire_answers_button_detail)
        }
        class SpaceViewHolder(override val view: View) : ViewHolder(view)
    }

    /**
     * The values are the ints RecyclerView passes back into onCreateViewHolder, so they must stay
     * unique and match what getItemViewType returns.
     */
    enum class ViewType(val value: Int) {
        RESULT(0),
        SECTION(1),
        BUTTON(2),
        SPACE(3);
        companion object
    }

    override fun getItemCount(): Int = items.size
    /**
     * For example, a SpaceItem yields 3, which onCreateViewHolder maps back to SPACE and a
     * SpaceViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is AnswerItem.ResultItem -> ViewType.RESULT.value
        is AnswerItem.SectionItem -> ViewType.SECTION.value
        is AnswerItem.ButtonItem -> ViewType.BUTTON.value
        is AnswerItem.SpaceItem -> ViewType.SPACE.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns this class's holders.
        val viewHolder = holder as ViewHolder
        val item = items[position]

        // Each branch also checks the item's type, so a holder paired with a different item kind
        // is left unbound instead of throwing.
        when (viewHolder) {
            is ViewHolder.ResultViewHolder -> if (item is AnswerItem.ResultItem) {
                viewHolder.numberText.text = item.numberOfAnswerers.toString()
                viewHolder.messageText.text = item.message
                // The corner radius is applied again at every bind, converted from 8 dp.
                viewHolder.numberContainer.cornerRadius = viewHolder.view.context.dpToPx(8f)
            }
            is ViewHolder.SectionViewHolder -> if (item is AnswerItem.SectionItem) {
                viewHolder.titleText.setTextOrHide(item.title)
                viewHolder.descriptionText.setTextOrHide(item.description)
            }
            is ViewHolder.ButtonViewHolder -> if (item is AnswerItem.ButtonItem) {
                // The tag carries the bound item so onClick can recover it. Rebinding a recycled
                // holder overwrites the tag with the new row's item.
                viewHolder.background.tag = item
                viewHolder.background.setOnClickListener(this)
                viewHolder.titleText.setTextOrHide(item.title)
                viewHolder.titleText.setTextColor(item.titleColor)
                viewHolder.detailText.setTextOrHide(item.detail)
                viewHolder.detailText.setTextColor(item.detailColor)
            }
            is ViewHolder.SpaceViewHolder -> {}
        }
    }

    /**
     * A null view, or a view whose tag is not an AnswerItem, is ignored, so only bound button
     * backgrounds reach the listener.
     */
    override fun onClick(v: View?) {
        val tag = v?.tag
        val item = if (tag is AnswerItem) tag else null
        if (item != null) {
            listener.onAnswerClick(item)
        }
    }

    /**
     * Colors and strings come from the store's AppState when one is present. With no store, both
     * stay null and are still passed to the bindings.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val store = parent.context.store
        // Maps the int back to the enum. An int that matches no ViewType makes first throw
        // NoSuchElementException.
        val viewType = ViewType.values().first { it.value == viewType }
        val appState = store?.state as AppState?
        val colors = appState?.colors
        val strings = appState?.strings
        return when (viewType) {
            AnswersAdapter.ViewType.RESULT -> {
                val binding = parent.inflateBinding(R.layout.questionnaire_answers_result) as QuestionnaireStringsBinding
                binding.setColors(colors)
                binding.strings = strings
                // Pending binding expressions run now, so the new view carries its colors before
                // it is first measured.
                binding.executePendingBindings()
                ViewHolder.ResultViewHolder(binding.root)
            }
            AnswersAdapter.ViewType.SECTION -> {
                val binding = parent.inflateBinding(R.layout.questionnaire_answers_section) as TwoTextBinding
                binding.colors = colors
                binding.executePendingBindings()
                ViewHolder.SectionViewHolder(binding.root)
            }
            AnswersAdapter.ViewType.BUTTON -> {
                val binding = parent.inflateBinding(R.layout.questionnaire_answers_button) as ImageTextPairBinding
                binding.colors = colors
                binding.executePendingBindings()
                ViewHolder.ButtonViewHolder(binding.root)
            }
            AnswersAdapter.ViewType.SPACE -> {
                // The spacer has no layout file: it is a plain view of full width and 32 dp
                // height, with nothing to bind.
                val view = View(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.context.dpToPx(32f).toInt())
                ViewHolder.SpaceViewHolder(view)
            }
        }
    }
}
