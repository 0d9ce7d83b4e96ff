/*
 * Displays questionnaire items in a RecyclerView, choosing a text-field row or a button row for
 * each item from the ordinal of its input type. Each bound view is tagged with a
 * QuestionnaireIndexPath built from sectionId and the position. The adapter acts as click, key and
 * focus listener, and each text-field holder acts as text watcher; all of them read that tag back
 * to find the item and pass it to the QuestionnaireListener. The listener supplies the display
 * text on every bind, so the adapter keeps no answer values of its own.
 */
package app.questionnaire.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.context.util.color
import app.context.util.colorByName
import app.databinding.QuestionnairePersonalInfoButtonItemBinding
import app.databinding.TextInputFormBinding
import app.context.util.store
import app.store2.AppState
import com.google.android.material.textfield.TextInputLayout
import com.galtatro.R
import com.solbevia.zenvator.model.QuestionnaireItem

/**
 * アンケートフォーム（個人情報入力）の各項目を表示するための
 * [RecyclerView.Adapter]です。
 *
 * テキスト入力フィールドやボタン形式の項目を動的に管理します。
 *
 * @property items 表示対象のアンケート項目リスト
 * @property sectionId 所属するセクションID
 * @property listener イベントを親コンポーネントに通知するリスナー
 *
 */
internal open class QuestionnaireAdapter(
    private val items: ArrayList<QuestionnaireItem>,
    private val sectionId: Int,
    private val listener: QuestionnaireListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener,
    View.OnKeyListener,
    View.OnFocusChangeListener {
    /**
     * Maps RecyclerView view-type integers to the two row kinds; getItemViewType returns these
     * integers and onCreateViewHolder receives them back.
     */
    enum class QuestionnaireViewType(
        val viewType: Int,
    ) {
        TEXT_FIELD(viewType = 0),
        BUTTON(viewType = 1),
        ;

        companion object {
            /**
             * The first call throws NoSuchElementException for any integer other than 0 or 1.
             */
            fun of(viewType: Int): QuestionnaireViewType = values().first { it.viewType == viewType }
        }
    }

    /**
     * アンケートの各アイテムビューを保持する [RecyclerView.ViewHolder] の基底クラスです。
     *
     * @property root アイテムのルートビュー
     */
    sealed class QuestionnaireViewHolder(
        val root: View,
    ) : RecyclerView.ViewHolder(root)

    /**
     * テキスト入力フィールドを保持する [QuestionnaireViewHolder] です。
     */
    class TextFieldViewHolder(
        rootView: View,
        val items: ArrayList<QuestionnaireItem>,
        val listener: QuestionnaireListener,
    ) : QuestionnaireViewHolder(
            root = rootView,
        ),
        TextWatcher {
        val itemContainer: View = rootView.findViewById(R.id.questionnaire_personal_info_textfield_item)
        val label: TextView = rootView.findViewById(R.id.questionnaire_personal_info_textfield_label)
        val input: EditText = rootView.findViewById(R.id.questionnaire_personal_info_textfield_input)
        val inputLayout: TextInputLayout =
            rootView.findViewById(R.id.questionnaire_personal_info_textfield_input_layout)

        override fun beforeTextChanged(
            cs: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
            // Do nothing
        }

        override fun onTextChanged(
            cs: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
            // Do nothing
        }

        /**
         * This runs only while the holder is attached as watcher and the input carries an index
         * path; items is the same list object the adapter holds, so the lookup uses the current
         * data.
         */
        override fun afterTextChanged(s: Editable?) {
            val indexPath = input.tag as? QuestionnaireIndexPath ?: return
            listener.onTextChanged(input, items[indexPath.item], indexPath)
        }
    }

    /**
     * ボタン形式の項目を保持する [QuestionnaireViewHolder] です。
     */
    class ButtonViewHolder(
        rootView: View,
    ) : QuestionnaireViewHolder(
            root = rootView,
        ) {
        val itemContainer: View = rootView.findViewById(R.id.questionnaire_personal_info_button_item)
        val title: TextView = rootView.findViewById(R.id.questionnaire_personal_info_button_label)
        val value: TextView = rootView.findViewById(R.id.questionnaire_personal_info_button_value)
        val background: View = rootView.findViewById(R.id.questionnaire_personal_info_button_background)
    }

    override fun getItemCount(): Int = items.size

    // 入力タイプの序数からビュータイプを決める
    override fun getItemViewType(position: Int): Int =
        when (items[position].inputType.ordinal) {
            // Ordinals 0, 1, 4 and 5 become button rows and ordinals 2 and 3 become text fields;
            // any other ordinal throws, so a new input type needs a branch here.
            0, 1 -> QuestionnaireViewType.BUTTON.viewType
            2, 3 -> QuestionnaireViewType.TEXT_FIELD.viewType
            4, 5 -> QuestionnaireViewType.BUTTON.viewType
            else -> throw NoWhenBranchMatchedException()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val context = parent.context
        // Colors is null when the context has no store or state, and the binding then receives
        // null.
        val colors = parent.context.store?.state?.colors

        return when (QuestionnaireViewType.of(viewType)) {
            QuestionnaireViewType.TEXT_FIELD -> {
                val binding: TextInputFormBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.questionnaire_personal_info_textfield_item,
                        parent,
                        false,
                    )
                binding.colors = colors
                // Runs the colors binding immediately, so the row is styled before the holder is
                // returned.
                binding.executePendingBindings()
                TextFieldViewHolder(
                    rootView = binding.root,
                    items = items,
                    listener = listener,
                )
            }

            QuestionnaireViewType.BUTTON -> {
                val binding: QuestionnairePersonalInfoButtonItemBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.questionnaire_personal_info_button_item,
                        parent,
                        false,
                    )
                binding.colors = colors
                binding.executePendingBindings()
                ButtonViewHolder(binding.root)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast throws ClassCastException for any holder that onCreateViewHolder did not
        // create.
        val holder = holder as QuestionnaireViewHolder
        val context = holder.root.context
        val item = items[position]
        // Both row kinds take their text from the listener, so a value changed elsewhere appears
        // only after the row is rebound.
        val displayText = listener.getDisplayText(item)

        when (holder) {
            is TextFieldViewHolder -> {
                holder.label.text = item.getLocalizedName(context)
                // Detaching the watcher before setText keeps programmatic text, such as a recycled
                // row's new item, from reaching listener.onTextChanged as if the user had typed
                // it.
                holder.input.removeTextChangedListener(holder)
                holder.input.setText(displayText)
                holder.input.hint = item.getPlaceholderText(context)
                // Key and focus events go to this adapter, which finds the item through the view's
                // tag.
                holder.input.setOnKeyListener(this)
                holder.input.onFocusChangeListener = this
                // Removing immediately before adding leaves exactly one registration of this
                // holder as watcher, however often the row is rebound.
                holder.input.removeTextChangedListener(holder)
                holder.input.addTextChangedListener(holder)
                // The tag is replaced on every bind, so the next edit on a recycled row reports
                // the item the row now shows.
                holder.input.tag = QuestionnaireIndexPath(sectionId, position)
                val metadata = item.metadata
                // A metadata format of "fixed" makes the field read-only in tertiary colors. Every
                // other case, including null metadata, re-enables it in secondary colors; this
                // matters because a recycled row keeps its previous item's state.
                if (metadata?.format == "fixed") {
                    holder.input.isEnabled = false
                    // Each color comes from colorByName when it returns a value, with the resource
                    // color used when it returns null.
                    holder.input.setTextColor(
                        context.colorByName("textColorTertiary")
                            ?: context.color(R.color.textColorTertiary),
                    )
                    holder.inputLayout.setBoxBackgroundColor(
                        context.colorByName("tertiaryGroupedBackground")
                            ?: context.color(R.color.tertiaryGroupedBackground),
                    )
                } else {
                    holder.input.isEnabled = true
                    holder.input.setTextColor(
                        context.colorByName("textColorSecondary")
                            ?: context.color(R.color.textColorSecondary),
                    )
                    holder.inputLayout.setBoxBackgroundColor(
                        context.colorByName("secondaryGroupedBackground")
                            ?: context.color(R.color.secondaryGroupedBackground),
                    )
                }
            }

            is ButtonViewHolder -> {
                // The tag goes on the background view, which is also the view given the click
                // listener, so onClick finds the path on the view it receives.
                holder.background.tag = QuestionnaireIndexPath(sectionId, position)
                holder.background.setOnClickListener(this)
                holder.title.text = item.getLocalizedName(context)
                // A null or empty display text shows the placeholder in the quaternary color
                // instead, so unanswered rows look different from rows that hold a value.
                if (!displayText.isNullOrEmpty()) {
                    holder.value.text = displayText
                    holder.value.setTextColor(
                        context.colorByName("textColorSecondary")
                            ?: context.color(R.color.textColorSecondary),
                    )
                } else {
                    holder.value.text = item.getPlaceholderText(context)
                    holder.value.setTextColor(
                        context.colorByName("textColorQuarternary")
                            ?: context.color(R.color.textColorQuarternary),
                    )
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // A click on a view without an index-path tag is ignored.
        val indexPath = v?.tag as? QuestionnaireIndexPath ?: return
        listener.onItemSelected(items[indexPath.item], indexPath)
    }

    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
        // Only focus loss on an EditText is reported, so the listener hears about a field once
        // editing there ends.
        if (!hasFocus && v is EditText) {
            val indexPath = v.tag as? QuestionnaireIndexPath ?: return
            listener.onFocusChange(v, items[indexPath.item], indexPath)
        }
    }

    override fun onKey(
        v: View?,
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        // Only ACTION_UP of the Enter key is forwarded, so one press makes one call instead of one
        // call for the down event and one for the up event.
        if (keyCode == KeyEvent.KEYCODE_ENTER &&
            event?.action == KeyEvent.ACTION_UP &&
            v is EditText
        ) {
            val indexPath = v.tag as? QuestionnaireIndexPath ?: return false
            // Returning true marks the key event as consumed; returning false lets Android
            // continue its default handling.
            return listener.onEditorAction(v, items[indexPath.item], indexPath)
        }

        // Every other key event is left unconsumed.
        return false
    }
}
