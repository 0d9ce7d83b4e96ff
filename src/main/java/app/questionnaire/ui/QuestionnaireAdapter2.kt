/*
 * Shows a fixed list of PersonalInfoItem rows in a RecyclerView using three row kinds. A title row
 * is plain text, a section row holds a nested grid of questionnaire items, and an inline-choices
 * row holds a nested three-column grid of choices. getItemViewType turns each item's class into a
 * numeric code. onCreateViewHolder maps that code back to a ViewType, inflates the matching
 * data-binding layout and applies the store's colors. onBindViewHolder fills the recycled holder
 * and gives it a new nested adapter. Section rows send input events to the QuestionnaireListener,
 * while choices rows send them to the QuestionnaireSectionHost kept on their holder.
 */
package app.questionnaire.ui

import app.context.util.store
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.util.dpToPx
import app.context.util.setTextOrHide
import app.databinding.QuestionnairePersonalInfoSectionBinding as PersonalInfoSectionBinding
import app.databinding.RecyclerBinding2
import app.databinding.SingleTextBinding
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.GridPaddingDecoration
import app.util.inflateBinding
import com.galtatro.R
import questionnaire.ChoiceAdapter
import questionnaire.QuestionnaireSectionHost

/**
 * Column count of every inline-choices grid, also passed to that grid's GridPaddingDecoration.
 */
private const val NUM_CHOICES_SPAN_COUNT = 3

class QuestionnaireAdapter2(
    private val items: List<PersonalInfoItem>,
    private val listener: QuestionnaireListener,
    private val choicesInlineListener: QuestionnaireSectionHost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each code must equal the literal that getItemViewType returns for the matching item class,
     * because onCreateViewHolder maps the code back through fromCode.
     */
    enum class ViewType(val code: Int) {
        TITLE(0),
        SECTION(1),
        CHOICES_INLINE(2);

        companion object {
            fun fromCode(code: Int): ViewType {
                // Any code other than 0, 1 or 2 makes first throw NoSuchElementException.
                return values().first { it.code == code }
            }
        }
    }

    sealed class QuestionnaireViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * onBindViewHolder takes its context from this view. SectionViewHolder overrides it to
         * return the view it was built with, which is the same view given to the base class.
         */
        open fun getItemView(): View {
            return itemView
        }

        class TitleViewHolder(
            itemView: View
        ) : QuestionnaireViewHolder(itemView), DividerSkipDecoration.NoDividerMarker {

            val titleTextView = itemView.findViewById<TextView>(R.id.questionnaire_personal_info_title_text)
        }

        class SectionViewHolder(
            private val sectionView: View,
            sectionIndex: Int?
        ) : QuestionnaireViewHolder(sectionView), DividerSkipDecoration.NoDividerMarker {

            val sectionRecyclerView = sectionView.findViewById<RecyclerView>(R.id.questionnaire_personal_info_section_recycler_view)

            override fun getItemView(): View {
                return sectionView
            }
        }

        class ChoicesInlineViewHolder(
            itemView: View,
            val choicesInlineListener: QuestionnaireSectionHost
        ) : QuestionnaireViewHolder(itemView ) {

            /**
             * Gap between choice cells in dp, turned into pixels at bind time.
             */
            val itemSpacing = 10f

            var titleView = itemView.findViewById<TextView>(R.id.questionnaire_choices_inline_title)
            var choicesRecyclerView = itemView.findViewById<RecyclerView>(R.id.questionnaire_choices_inline_recycler_view)
        }
    }

    override fun getItemCount(): Int {

        return items.size
    }

    /**
     * The branches follow ViewType: Title gives 0 (TITLE), Section gives 1 and ChoicesInline gives
     * 2. The when covers every case of the sealed class, so a new PersonalInfoItem subtype will
     * not compile until it gets a code here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is PersonalInfoItem.Title -> 0
            is PersonalInfoItem.Section -> 1
            is PersonalInfoItem.ChoicesInline -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Throws ClassCastException for any holder not made by onCreateViewHolder, which only
        // creates QuestionnaireViewHolder subtypes.
        holder as QuestionnaireViewHolder

        val context = holder.getItemView().context

        when (holder) {
            is QuestionnaireViewHolder.TitleViewHolder -> {
                // The type check confirms the item at this position matches the holder. If they
                // don't match, the recycled view keeps its previous content.
                val section = items[position]
                if (section is PersonalInfoItem.Title) {
                    holder.titleTextView.setTextOrHide(section.title)
                }
            }
            is QuestionnaireViewHolder.SectionViewHolder -> {
                val section1 = items[position]
                if (section1 is PersonalInfoItem.Section) {
                    val questionnaireSection = section1.section
                    // One column per item puts the whole section in a single row. An empty section
                    // still gets one column, since GridLayoutManager rejects a span count of 0.
                    val sectionSpanCount = questionnaireSection.items.size.coerceAtLeast(1)
                    holder.sectionRecyclerView.layoutManager = GridLayoutManager(context, sectionSpanCount)
                    // Holders are recycled, so the decoration from an earlier bind is removed
                    // first; without this, each rebind would add one more padding decoration.
                    // Removing only index 0 is enough because this branch adds exactly one.
                    if (holder.sectionRecyclerView.itemDecorationCount > 0) {
                        holder.sectionRecyclerView.removeItemDecorationAt(0)
                    }
                    holder.sectionRecyclerView.addItemDecoration(GridPaddingDecoration(context.dpToPx(16f).toInt(), context.dpToPx(16f).toInt(), 1))
                    // A new nested adapter is built on every bind. sectionId is this row's
                    // position in items, so a section at position 3 gets sectionId 3.
                    holder.sectionRecyclerView.adapter = QuestionnaireAdapter(
                        items = questionnaireSection.items,
                        sectionId = position,
                        listener = listener
                    )
                }
            }
            is QuestionnaireViewHolder.ChoicesInlineViewHolder -> {
                val section2 = items[position]
                if (section2 is PersonalInfoItem.ChoicesInline) {

                    val choicesItem = section2.viewItem

                    // Uses the item's plain name when getLocalizedName returns null.
                    holder.titleView.setTextOrHide(choicesItem.item.getLocalizedName(holder.getItemView().context) ?: choicesItem.item.name)
                    holder.choicesRecyclerView.layoutManager = GridLayoutManager(context, NUM_CHOICES_SPAN_COUNT)
                    // Same single-decoration rule as for section rows: the decoration from an
                    // earlier bind is dropped before a new one is added.
                    if (holder.choicesRecyclerView.itemDecorationCount > 0) {
                        holder.choicesRecyclerView.removeItemDecorationAt(0)
                    }

                    holder.choicesRecyclerView.addItemDecoration(GridPaddingDecoration(context.dpToPx(holder.itemSpacing).toInt(), NUM_CHOICES_SPAN_COUNT, 0))

                    // Choice events go to the QuestionnaireSectionHost kept on the holder, not to
                    // the QuestionnaireListener used by section rows.
                    holder.choicesRecyclerView.adapter = ChoiceAdapter(
                        viewItem = choicesItem,
                        listener = holder.choicesInlineListener
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // This is null when the context has no store, and the safe calls below then set colors to
        // null.
        val store = parent.context.store

        return when (ViewType.fromCode(viewType)) {
            QuestionnaireAdapter2.ViewType.TITLE -> {
                val itemBinding =
                    parent.inflateBinding<SingleTextBinding>(R.layout.questionnaire_personal_info_title)
                // executePendingBindings applies the colors right away, so the view is styled
                // before it is first bound.
                itemBinding.colors = store?.state?.colors
                itemBinding.executePendingBindings()
                QuestionnaireViewHolder.TitleViewHolder(itemBinding.root)
            }
            QuestionnaireAdapter2.ViewType.SECTION -> {
                val itemBinding1 =
                    parent.inflateBinding<PersonalInfoSectionBinding>(R.layout.questionnaire_personal_info_section)
                itemBinding1.colors = store?.state?.colors
                itemBinding1.executePendingBindings()
                // The second argument is always 0 here, whatever section the holder later shows.
                QuestionnaireViewHolder.SectionViewHolder(itemBinding1.root, 0)
            }
            QuestionnaireAdapter2.ViewType.CHOICES_INLINE -> {
                val itemBinding2 =
                    parent.inflateBinding<RecyclerBinding2>(R.layout.questionnaire_choices_inline)
                itemBinding2.colors = store?.state?.colors
                itemBinding2.executePendingBindings()
                QuestionnaireViewHolder.ChoicesInlineViewHolder(itemBinding2.root, choicesInlineListener)
            }
        }
    }

}
