/*
 * Binds a list of questionnaire agreement items into rows, each with a title, an HTML message, a
 * checkbox icon and a checkbox label. The adapter keeps no check state of its own. On every bind
 * it asks the listener whether the item is checked. A tap on a row's checkbox container goes back
 * to the listener with the item stored in that view's tag. The listener must record the change and
 * notify the adapter, so the row rebinds with the other icon.
 */
package questionnaire

import androidx.recyclerview.widget.RecyclerView
import app.analytics.hide
import app.analytics.setImage
import app.analytics.show
import app.context.util.imageByName
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.databinding.QuestionnaireAgreementItemBinding
import app.context.util.store
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LinkClickMovementMethod
import app.util.inflateBinding
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galtatro.R
import com.solbevia.zenvator.model.QuestionnaireItem

/**
 * One adapter instance is the click listener for every row's checkbox container, so onClick must
 * work out the item from the tapped view rather than from captured state.
 */
open class QuestionnaireAdapter2(
    private val items: List<QuestionnaireItem>,
    private val textFormatter: HtmlTextLoader,
    private val listener: QuestionnaireItemListener,
    private val linkListener: LinkClickMovementMethod.OnLinkClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * All child views are looked up once, when the holder is created, so binding does no view
     * searches.
     */
    class AgreementItemViewHolder(
        internal val root: View
    ) : RecyclerView.ViewHolder(root), DividerSkipDecoration.NoDividerMarker {
        internal val titleView: TextView = root.findViewById(R.id.questionnaire_agreement_item_title)
        internal val messageView: TextView = root.findViewById(R.id.questionnaire_agreement_item_message)
        internal val checkboxContainer: View = root.findViewById(R.id.questionnaire_agreement_item_checkbox)
        internal val checkboxImage: ImageView = root.findViewById(R.id.questionnaire_agreement_item_checkbox_image)
        internal val checkboxText: TextView = root.findViewById(R.id.questionnaire_agreement_item_checkbox_text)
        internal val bottomSpace: View = root.findViewById(R.id.questionnaire_agreement_item_bottom_space)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from onCreateViewHolder; any other holder type throws
        // ClassCastException.
        val vh = holder as AgreementItemViewHolder
        val context = vh.root.context
        val item = items[position]
        vh.titleView.setTextOrHide(item.getLocalizedName(context))
        // The message and label texts are looked up by a resource name built from item.name. For
        // example, an item named "terms" reads "questionnaire_terms_message" and
        // "questionnaire_terms_label". A missing string gives empty text rather than a failure.
        vh.messageView.text = textFormatter.toSpanned(context.stringByName("questionnaire_${item.name}_message") ?: "")
        // This routes taps on links inside the message to linkListener instead of the default link
        // handling.
        vh.messageView.movementMethod = LinkClickMovementMethod(linkListener)
        if (listener.isItemChecked(item)) {
            val checkedIcon = context.imageByName("checkbox_checked")
            vh.checkboxImage.setImage(checkedIcon)
        } else {
            val unCheckedIcon = context.imageByName("checkbox_unchecked")
            vh.checkboxImage.setImage(unCheckedIcon)
        }
        vh.checkboxText.text = context.stringByName("questionnaire_${item.name}_label") ?: ""
        // The item is stored in the tag so that onClick can recover it without a position lookup;
        // because holders are recycled, each bind overwrites the tag.
        vh.checkboxContainer.tag = item
        vh.checkboxContainer.setOnClickListener(this)

        // Only the last row shows the bottom space; with 3 items that is position 2. The explicit
        // hide in the other branch matters because a recycled holder that was last before would
        // otherwise keep the space.
        if (position == items.size - 1) {
            vh.bottomSpace.show()
        } else {
            vh.bottomSpace.hide()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The colors are set before executePendingBindings, so the binding expressions use them at
        // once; they are null when the store or its state is absent.
        val binding = parent.inflateBinding<QuestionnaireAgreementItemBinding>(R.layout.questionnaire_agreement_item).apply {
            colors = parent.context.store?.state?.colors
            executePendingBindings()
        }
        val vh = AgreementItemViewHolder(binding.root)
        return vh
    }

    override fun onClick(v: View?) {
        // Views whose tag is not a QuestionnaireItem are ignored.
        val item = v?.tag as? QuestionnaireItem ?: return
        listener.onItemClicked(item)
    }

}
