/*
 * Shows a list of ConfirmItem values as a RecyclerView summary. getItemViewType maps each item to
 * an ItemType number, and onCreateViewHolder turns that number back into a data-bound layout whose
 * colors come from the AppState reached through the context store. onBindViewHolder then fills in
 * label and value text and picks a color from the item's flags. A click on the button row goes to
 * the adapter itself, which forwards it to the Refreshable listener's refresh. The adapter only
 * reads the items list and never changes it.
 */
package questionnaire

import app.databinding.ActionButtonBinding3
import app.databinding.BaseTextInputBinding
import app.databinding.IdentityConfirmBinding
import app.databinding.TextInputBinding2
import app.databinding.TextPairColorBinding
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ViewVisibility
import com.google.android.material.textfield.TextInputLayout
import com.galtatro.R
import app.context.util.store
import app.context.util.colorByName
import app.context.util.stringByName
import app.ui.zenvator.DividerSkipDecoration
import app.util.inflateBinding
import app.store2.AppState
import java.util.NoSuchElementException

open class QuestionnaireConfirmAdapter(val items: List<ConfirmItem>, val listener: Refreshable) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The checks run in order and return on the first match. Anything that is not an identity,
     * text-field, text-area or normal item falls through to BUTTON (4), which is how
     * ConfirmItem.ButtonItem gets the button layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        if (item is ConfirmItem.IdentityItem) {
            return ItemType.IDENTITY.viewType
        } else if (item is ConfirmItem.TextFieldItem) {
            return ItemType.TEXT_FIELD.viewType
        } else if (item is ConfirmItem.TextAreaItem) {
            return ItemType.TEXT_AREA.viewType
        } else if (item is ConfirmItem.NormalItem) {
            return ItemType.NORMAL.viewType
        }
        return ItemType.BUTTON.viewType
    }

    /**
     * The holder and the item are each type-checked, so a pair that does not match leaves the row
     * unbound instead of throwing. Labels are looked up by a resource name built from the item
     * label, so label "today_temp" becomes "medical_questionnaire_answer_today_temp".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ConfirmViewHolder
        val context: Context = viewHolder.view.context

        val item = items[position]
        if (viewHolder is IdentityViewHolder) {
            if (item is ConfirmItem.IdentityItem) {
                viewHolder.emailView.text = item.email
                viewHolder.nameView.text = item.name
            }
        } else if (viewHolder is TextFieldViewHolder) {
            if (item is ConfirmItem.TextFieldItem) {
                viewHolder.label.text = context.stringByName("medical_questionnaire_answer_${item.label}")
                viewHolder.value.text = item.value
                if (item.valid) {
                    // colorByName can return null, and then 0 is passed as the color int.
                    viewHolder.value.setTextColor(context.colorByName("textColorSecondary") ?: 0)
                } else {
                    viewHolder.value.setTextColor(context.colorByName("colorAlert") ?: 0)
                }
            }
        } else if (viewHolder is TextAreaViewHolder) {
            if (item is ConfirmItem.TextAreaItem) {
                viewHolder.label.text = context.stringByName("medical_questionnaire_answer_${item.label}")
                viewHolder.value.text = item.value
                // Holders are recycled, so both branches set the detail layout's visibility.
                // Without that, a reused row could keep a detail box left over from an earlier
                // item.
                if (item.positive) {
                    viewHolder.value.setTextColor(context.colorByName("colorPrimary") ?: 0)
                    ViewVisibility.hide(viewHolder.detailLayout)
                } else {
                    viewHolder.value.setTextColor(context.colorByName("colorAlert") ?: 0)
                    viewHolder.detailView.text = item.detail
                    ViewVisibility.show(viewHolder.detailLayout)
                }
            }
        } else if (viewHolder is NormalViewHolder) {
            if (item is ConfirmItem.NormalItem) {
                viewHolder.label.text = context.stringByName("medical_questionnaire_answer_${item.label}")
                viewHolder.value.text = item.value
                if (item.positive) {
                    viewHolder.value.setTextColor(context.colorByName("colorPrimary") ?: 0)
                } else {
                    viewHolder.value.setTextColor(context.colorByName("colorAlert") ?: 0)
                }
            }
        } else if (viewHolder is ButtonViewHolder) {
            if (item is ConfirmItem.ButtonItem) {
                // Every button row shares the adapter as its click listener, so any click reaches
                // the same listener.refresh() no matter which position was clicked.
                viewHolder.button.setOnClickListener(this)
            }
        }
    }

    override fun onClick(v: View) {
        listener.refresh()
    }

    /**
     * Scans the ItemType values for the one whose number equals viewType and returns from inside
     * the loop. The exception below is reached only for a number that no ItemType has. state is
     * null when the context has no store or its value is not an AppState, and the bindings then
     * get null colors. executePendingBindings applies the bound values at once, before the holder
     * is handed back.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: ConfirmViewHolder
        val store = parent.context.store
        val state = store?.value as? AppState
        for (type in ItemType.values()) {
            if (type.viewType == viewType) {
                when (type) {
                    ItemType.IDENTITY -> {
                        val binding: IdentityConfirmBinding = parent.inflateBinding(R.layout.questionnaire_confirm_identity)
                        binding.colors = state?.colors
                        binding.executePendingBindings()
                        holder = IdentityViewHolder(binding.root)
                        return holder
                    }
                    ItemType.TEXT_FIELD -> {
                        val binding: BaseTextInputBinding = parent.inflateBinding(R.layout.questionnaire_confirm_textfield)
                        binding.colors = state?.colors
                        binding.executePendingBindings()
                        holder = TextFieldViewHolder(binding.root)
                        return holder
                    }
                    ItemType.TEXT_AREA -> {
                        val binding: TextInputBinding2 = parent.inflateBinding(R.layout.questionnaire_confirm_textarea)
                        binding.colors = state?.colors
                        binding.executePendingBindings()
                        holder = TextAreaViewHolder(binding.root)
                        return holder
                    }
                    ItemType.NORMAL -> {
                        val binding: TextPairColorBinding = parent.inflateBinding(R.layout.questionnaire_confirm_normal)
                        binding.colors = state?.colors
                        binding.executePendingBindings()
                        holder = NormalViewHolder(binding.root)
                        return holder
                    }
                    else -> {
                        val binding: ActionButtonBinding3 = parent.inflateBinding(R.layout.questionnaire_confirm_button)
                        binding.colors = state?.colors
                        binding.strings = state?.strings
                        binding.executePendingBindings()
                        holder = ButtonViewHolder(binding.root, listener)
                        return holder
                    }
                }
            }
        }
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }


    /**
     * These numbers are what getItemViewType returns and what onCreateViewHolder matches, so each
     * must stay distinct.
     */
    enum class ItemType(val viewType: Int) {
        IDENTITY(0), TEXT_FIELD(1), TEXT_AREA(2), NORMAL(3), BUTTON(4);

        companion object
    }

    /**
     * Common base so onBindViewHolder can cast any holder and read its view's context.
     */
    abstract class ConfirmViewHolder(open val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Implements the DividerSkipDecoration.NoDividerMarker interface, which the hosting list's
     * DividerSkipDecoration can check.
     */
    class ButtonViewHolder(override val view: View, listener: Refreshable) : ConfirmViewHolder(view), DividerSkipDecoration.NoDividerMarker {
        val button: Button = view.findViewById(R.id.questionnaire_confirm_button)
    }
    class NormalViewHolder(view: View) : ConfirmViewHolder(view) {
        val label: TextView = view.findViewById(R.id.questionnaire_confirm_normal_label)
        val value: TextView = view.findViewById(R.id.questionnaire_confirm_normal_value)
    }

    /**
     * detailLayout wraps detailView. The layout is what gets shown or hidden, and the text goes
     * into the inner view.
     */
    class TextAreaViewHolder(view: View) : ConfirmViewHolder(view) {
        val label: TextView = view.findViewById(R.id.questionnaire_confirm_textarea_label)
        val value: TextView = view.findViewById(R.id.questionnaire_confirm_textarea_value)
        val detailLayout: TextInputLayout = view.findViewById(R.id.questionnaire_confirm_textarea_detail_value_layout)
        val detailView: TextView = view.findViewById(R.id.questionnaire_confirm_textarea_detail_value)
    }

    class TextFieldViewHolder(view: View) : ConfirmViewHolder(view) {
        val label: TextView = view.findViewById(R.id.questionnaire_confirm_textfield_label)
        val value: TextView = view.findViewById(R.id.questionnaire_confirm_textfield_value)
    }

    class IdentityViewHolder(view: View) : ConfirmViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.questionnaire_confirm_identity_name_value)
        val emailView: TextView = view.findViewById(R.id.questionnaire_confirm_identity_email_value)
    }
}
