/*
 * Lists a ChoicesDialog row's sections, each as a title above a nested three-column grid of choice
 * buttons. Binding a section gives its grid a new QuestionnaireChoiceAdapter for that section's
 * choices and hands on the same listener, so taps in every grid reach one place. The last section
 * gets a 16 dp bottom padding, and the others get back the layout's own padding.
 */
package questionnaire

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.model.QuestionnaireChoiceSection
import app.databinding.ListBinding
import app.util.inflateBinding
import app.context.util.store
import app.lineup.QuestionnaireRow
import app.ui.zenvator.GridPaddingDecoration
import app.context.util.dpToPx
import app.context.util.stringByName
import app.context.util.setTextOrHide

open class QuestionnaireSectionAdapter(
    val item: QuestionnaireRow.ChoicesDialog,
    val listener: QuestionnaireChoiceListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Records the inflated layout's bottom padding in onCreateViewHolder. It is restored on
     * sections that are not last, because a recycled holder may still carry the last section's 16
     * dp.
     */
    private var defaultBottomPadding = 0

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val store = parent.context.store
        val binding = parent.inflateBinding<ListBinding>(
            R.layout.questionnaire_item_select
        )
        binding.colors = store?.state?.colors
        binding.executePendingBindings()
        defaultBottomPadding = binding.root.paddingBottom
        // Three columns with 10 dp spacing; the spacing is converted to pixels at bind time.
        return SectionViewHolder(binding.root, 3, 10f, listener)
    }

    override fun getItemCount(): Int {
        return item.sections.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SectionViewHolder
        // This cast throws ClassCastException if a section is not a QuestionnaireChoiceSection.
        val section = item.sections[position] as QuestionnaireChoiceSection
        val isLast = position == item.sections.size - 1
        // The title comes from a string resource named after the row and the section. For example,
        // row "diet" with section "meals" looks up questionnaire_diet_meals, and if there is no
        // such string the raw section name is shown.
        holder.titleView.setTextOrHide(
            holder.view.context.stringByName("questionnaire_${item.item.name}_${section.name}")
                ?: section.name
        )

        holder.recyclerView.layoutManager = GridLayoutManager(
            holder.view.context,
            holder.spanCount
        )
        // A recycled holder keeps the decoration from its earlier bind, so removing the first one
        // stops the spacing from adding up on each rebind.
        if (holder.recyclerView.itemDecorationCount > 0) {
            holder.recyclerView.removeItemDecorationAt(0)
        }
        holder.recyclerView.addItemDecoration(
            GridPaddingDecoration(
                holder.view.context.dpToPx(holder.spacing).toInt(),
                holder.spanCount,
                0
            )
        )
        // A fresh adapter on each bind shows the new section's choices and selected states.
        holder.recyclerView.adapter = QuestionnaireChoiceAdapter(item, section.choices, holder.listener)
        if (isLast) {
            holder.itemView.setPadding(
                holder.itemView.paddingStart,
                holder.itemView.paddingTop,
                holder.itemView.paddingEnd,
                holder.view.context.dpToPx(16f).toInt()
            )
        } else {
            holder.itemView.setPadding(
                holder.itemView.paddingStart,
                holder.itemView.paddingTop,
                holder.itemView.paddingEnd,
                defaultBottomPadding
            )
        }
    }
}
