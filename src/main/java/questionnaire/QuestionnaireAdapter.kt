/*
 * Turns a list of QuestionnaireRow values into RecyclerView rows: a header, inline or dialog
 * choice pickers, single-line and multi-line text inputs, and a footer. getItemViewType maps each
 * row subtype to a ViewType code, onCreateViewHolder turns that code back into a ViewType and
 * inflates the matching themed layout, and onBindViewHolder fills the holder from the row at the
 * same position. Stored answers are read through the listener and QuestionnaireSectionHost, and
 * the row is stored in view tags so holder callbacks can tell which question they belong to. HTML
 * text for the header and footer goes through the shared HtmlTextHost.
 */
package questionnaire

import android.text.InputFilter
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.model.QuestionnaireAnswer
import com.solbevia.zenvator.model.QuestionnaireChoice
import app.databinding.ColoredButtonBinding2 as QuestionnaireChoicesDialogBinding
import app.databinding.QuestionnaireChoicesBinding as QuestionnaireChoicesInlineBinding
import app.databinding.QuestionnaireBinding as QuestionnaireFooterBinding
import app.databinding.QuestionnaireHeaderBinding
import app.databinding.InputFieldBinding as QuestionnaireTextFieldBinding
import app.databinding.QuestionnaireTextAreaBinding2 as QuestionnaireTextareaBinding
import html.htmlLink
import app.lineup.QuestionnaireRow
import app.theme.loadImage as loadImageCropping
import app.ui.zenvator.GridPaddingDecoration
import app.ui.zenvator.HtmlTextHost
import app.context.util.dpToPx
import app.context.util.imageByName
import app.context.util.store
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.util.inflateBinding

/**
 * items is indexed directly by adapter position in every override, so it must stay in step with
 * the notifications sent to RecyclerView; choiceListener reaches only the inline choice grid,
 * while listener goes to every other holder type.
 */
class QuestionnaireAdapter(
    private val items: ArrayList<QuestionnaireRow>,
    private val simpleHtmlable: HtmlTextHost,
    private val listener: QuestionnaireListener,
    private val choiceListener: QuestionnaireSectionHost
) : RecyclerView.Adapter<QuestionnaireViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * NOTHING has no matching row subtype in getItemViewType; onCreateViewHolder reaches it only
     * through the fromInt fallback.
     */
    enum class ViewType(val code: Int) {
        HEADER(0),
        CHOICES_INLINE(1),
        CHOICES_DIALOG(2),
        TEXT_FIELD(3),
        TEXTAREA(4),
        FOOTER(5),
        NOTHING(6),
        ;

        companion object {
            // Unknown codes map to NOTHING.
            fun fromInt(value: Int) =
                values().find { it.code == value } ?: NOTHING
        }
    }

    override fun getItemViewType(position: Int): Int {
        val row = items[position]
        // This when has no else branch, so it compiles only while every QuestionnaireRow subtype
        // is covered; a new subtype needs both a branch here and a ViewType entry.
        return when (row) {
            is QuestionnaireRow.Header -> ViewType.HEADER
            is QuestionnaireRow.ChoicesInline -> ViewType.CHOICES_INLINE
            is QuestionnaireRow.ChoicesDialog -> ViewType.CHOICES_DIALOG
            is QuestionnaireRow.TextField -> ViewType.TEXT_FIELD
            is QuestionnaireRow.Textarea -> ViewType.TEXTAREA
            is QuestionnaireRow.Footer -> ViewType.FOOTER
        }.code
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionnaireViewHolder {
        // store may be null, in which case the layouts receive null colors and strings.
        val store = parent.context.store
        return when (ViewType.fromInt(viewType)) {
            ViewType.HEADER -> {
                val binding = parent.inflateBinding<QuestionnaireHeaderBinding>(R.layout.questionnaire_header)
                binding.setColors(store?.state?.colors)
                // Each branch calls executePendingBindings so the bound colors reach the views
                // before the holder is returned.
                binding.executePendingBindings()
                QuestionnaireHeaderViewHolder(binding.root, listener)
            }
            ViewType.CHOICES_INLINE -> {
                val binding = parent.inflateBinding<QuestionnaireChoicesInlineBinding>(R.layout.questionnaire_choices_inline)
                binding.setColors(store?.state?.colors)
                binding.executePendingBindings()
                InlineChoicesViewHolder(binding.root, choiceListener)
            }
            ViewType.CHOICES_DIALOG -> {
                val binding = parent.inflateBinding<QuestionnaireChoicesDialogBinding>(R.layout.questionnaire_choices_dialog)
                binding.setColors(store?.state?.colors)
                binding.executePendingBindings()
                ChoicesDialogHolder(binding.root, listener)
            }
            ViewType.TEXT_FIELD -> {
                val binding = parent.inflateBinding<QuestionnaireTextFieldBinding>(R.layout.questionnaire_text_field)
                binding.setColors(store?.state?.colors)
                binding.executePendingBindings()
                TextFieldViewHolder(binding.root, listener)
            }
            ViewType.TEXTAREA -> {
                val binding = parent.inflateBinding<QuestionnaireTextareaBinding>(R.layout.questionnaire_textarea)
                binding.setColors(store?.state?.colors)
                binding.executePendingBindings()
                TextAreaViewHolder(binding.root, listener)
            }
            ViewType.FOOTER -> {
                val binding = parent.inflateBinding<QuestionnaireFooterBinding>(R.layout.questionnaire_footer)
                binding.setColors(store?.state?.colors)
                // Only the footer layout also receives the string table.
                binding.setStrings(store?.state?.strings)
                binding.executePendingBindings()
                QuestionnaireFooterViewHolder(binding.root, listener)
            }
            else -> BlankViewHolder(FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.context.dpToPx(0f).toInt())
            })
        }
    }

    override fun onBindViewHolder(holder: QuestionnaireViewHolder, position: Int) {
        val row = items[position]
        // The holder type picks the branch, and each branch then checks the row subtype; if the
        // two disagree, nothing is bound and the recycled view keeps its old content.
        when (holder) {
            is QuestionnaireHeaderViewHolder -> {
                if (row is QuestionnaireRow.Header) {
                    simpleHtmlable.setHtmlText(holder.messageView, row.message)
                    holder.descriptionView.setTextOrHide(holder.rootView.context.stringByName("questionnaire_description"))
                    holder.logoView.loadImageCropping(holder.rootView.context.imageByName("questionnaire_logo"), false)
                }
            }
            is InlineChoicesViewHolder -> {
                if (row is QuestionnaireRow.ChoicesInline) {
                    // Falls back to the raw item name when there is no localized name.
                    holder.titleView.setTextOrHide(row.item.getLocalizedName(holder.rootView.context) ?: row.item.name)

                    // The layout manager is replaced on every bind, with a fixed three columns.
                    holder.choicesRecyclerView.layoutManager = GridLayoutManager(holder.rootView.context, 3)
                    // Recycled holders already carry the decoration from an earlier bind; removing
                    // the one at index 0 first keeps the padding from stacking up with each
                    // rebind.
                    if (holder.choicesRecyclerView.itemDecorationCount > 0) {
                        holder.choicesRecyclerView.removeItemDecorationAt(0)
                    }
                    holder.choicesRecyclerView.addItemDecoration(GridPaddingDecoration(holder.rootView.context.dpToPx(holder.spacing).toInt(), 3, 0))

                    // A new ChoiceAdapter is built for every bind, so the grid always reflects the
                    // current row.
                    val adapter = ChoiceAdapter(row, holder.listener)
                    holder.choicesRecyclerView.adapter = adapter
                }
            }
            is ChoicesDialogHolder -> {
                if (row is QuestionnaireRow.ChoicesDialog) {
                    holder.titleView.setTextOrHide(row.item.getLocalizedName(holder.rootView.context) ?: row.item.name)

                    val answer: QuestionnaireChoice? = holder.listener.getChoice(row)
                    // Shows the chosen option, localized against the item name, or the unselected
                    // label when getChoice returns null.
                    holder.buttonView.text = answer?.localize(row.item.name, holder.rootView.context) ?: holder.rootView.context.getString(R.string.questionnaire_unselected)
                    // The tag lets the holder's click handler recover which row was tapped, since
                    // the same holder serves different rows as it is recycled.
                    holder.buttonView.tag = row
                    holder.buttonView.setOnClickListener(holder)
                }
            }
            is TextFieldViewHolder -> {
                if (row is QuestionnaireRow.TextField) {
                    holder.titleView.setTextOrHide(row.item.getLocalizedName(holder.root.context) ?: row.item.name)

                    val answer: QuestionnaireAnswer? = holder.listener.getAnswer(row)
                    // A null answer clears the field, so a recycled view does not show text from
                    // another row.
                    holder.valueField.setText(answer?.value)
                    holder.valueField.hint = row.item.getPlaceholderText(holder.root.context)
                    holder.valueField.onFocusChangeListener = FocusChangeListener(holder)
                    holder.valueField.setOnKeyListener(holder)
                    // The row is tagged on both the field and the root so the key and focus
                    // callbacks can resolve the question from whichever view they get.
                    holder.valueField.tag = row
                    holder.root.tag = row
                }
            }
            is TextAreaViewHolder -> {
                if (row is QuestionnaireRow.Textarea) {
                    holder.titleView.setTextOrHide(row.item.getLocalizedName(holder.root.context) ?: row.item.name)

                    holder.valueField.onFocusChangeListener = FocusChangeListener(holder)

                    val answer: QuestionnaireAnswer? = holder.listener.getAnswer(row)
                    // The limit comes from the item's metadata max, truncated by toInt (120.7
                    // gives 120), and defaults to 300 when the metadata or max is null.
                    holder.maxLength = row.item.metadata?.max?.toInt() ?: 300
                    // Replacing the filters array on every bind drops the limit left by the
                    // previous row that used this holder.
                    holder.valueField.filters = arrayOf(InputFilter.LengthFilter(holder.maxLength))
                    holder.valueField.setText(answer?.value)
                    holder.valueField.hint = row.item.getPlaceholderText(holder.root.context)
                    holder.root.tag = row
                    // Refreshes the character counter for the restored answer, using "" when there
                    // is none.
                    holder.updateCount(answer?.value ?: "", holder.maxLength)
                }
            }
            is QuestionnaireFooterViewHolder -> {
                val text = holder.rootView.context.stringByName("questionnaire_agreement")
                val termsUrl = holder.rootView.context.stringByName("terms_of_service_url")
                val termsText = holder.rootView.context.stringByName("questionnaire_terms_of_service")
                val privacyUrl = holder.rootView.context.stringByName("privacy_policy_url")
                val privacyText = holder.rootView.context.stringByName("questionnaire_privacy_policy")
                // The agreement is set only when all five strings resolve; otherwise the view
                // keeps whatever text it already had.
                if (text != null && termsUrl != null && termsText != null && privacyUrl != null && privacyText != null) {
                    val termsLink = htmlLink(termsUrl, termsText)
                    val privacyLink = htmlLink(privacyUrl, privacyText)
                    // text is a format string whose first argument is the terms link and whose
                    // second is the privacy link, for example "Accept %1$s and %2$s".
                    simpleHtmlable.setHtmlText(holder.agreementText, String.format(text, termsLink, privacyLink))
                }
            }
        }
    }
}
