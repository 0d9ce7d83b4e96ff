/*
 * Shows the personal-information step of a questionnaire as a two-level list and records what the
 * user enters. The fragment arguments supply a QuestionnaireResult and the sections. onViewCreated
 * turns the sections into rows for QuestionnaireAdapter2, whose callbacks come back here as text,
 * focus, choice and date events. Text and date answers are written into result, while choices go
 * to a copy of the user, to its properties or to result, depending on each item's answer type.
 * After each change updateNextButton enables the next button only when every item except
 * address_line2 has a non-empty answer. Clicking it dispatches the edited user and either closes
 * the screen or opens the agreement step.
 */
package app.questionnaire.ui

import admission.AdmissionFragment
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ViewVisibility
import app.context.util.DatePickerFragment
import app.context.util.DatePickerListener
import app.context.util.ToolbarContent
import app.context.util.color
import app.context.util.colorByName
import app.databinding.ButtonRecyclerBinding
import app.dispatch.TaskDispatcher
import app.helpers.addFragment
import app.helpers.getZenvatorApplication
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.lineup.CallbackAdapter
import app.lineup.QuestionnaireRow
import app.lineup.QuestionnaireSection
import app.store2.Action
import app.store2.AppState
import com.galtatro.R
import com.solbevia.zenvator.model.QuestionnaireItemAnswerType as QuestionnaireAnswerType
import com.solbevia.zenvator.model.QuestionnaireChoice
import com.solbevia.zenvator.model.QuestionnaireItem
import com.solbevia.zenvator.model.QuestionnaireItemInputType
import com.solbevia.zenvator.model.QuestionnaireResult
import com.solbevia.zenvator.model.User
import errors.ErrorHandler
import io.reactivex.Completable
import app.rx.applySchedulers
import java.util.Calendar
import questionnaire.DescriptionHost
import questionnaire.QuestionnaireFragment as QuestionnaireAgreementFragment
import questionnaire.QuestionnaireDialogFragment
import questionnaire.QuestionnaireSectionHost

/**
 * Serves as the adapter's host for descriptions, sections and input events, as the date picker's
 * listener and as toolbar content, so every row callback and picker result lands in this one
 * object and shares its result, user and rows state.
 */
class QuestionnaireFragment : Fragment(), DescriptionHost, QuestionnaireSectionHost, QuestionnaireListener,
    View.OnClickListener, DatePickerListener, ToolbarContent {

    companion object {
    }

    /**
     * A copy of the user from AppState, made in onViewCreated. Choice edits change only this copy
     * until the next button dispatches it in a ModifyUserAction.
     */
    private var user: User? = null
    lateinit var recyclerView: RecyclerView
    lateinit var nextButton: Button
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Holds the running postal-code address lookup so that a newer lookup or onDestroyView can
     * dispose of it.
     */
    private var addressLookup: io.reactivex.disposables.Disposable? = null

    var result: QuestionnaireResult? = null
    /**
     * Read from the arguments in onAttach; an empty list if the argument is absent.
     */
    var sections: ArrayList<QuestionnaireSection> = arrayListOf()
    /**
     * Adapter rows in display order. Index 0 is the Title, so a row's index here is also its
     * adapter position, and QuestionnaireIndexPath.section refers to this index rather than to an
     * index in sections.
     */
    var rows: ArrayList<PersonalInfoItem> = arrayListOf()

    override fun onClick(v: View?) {
        // Clears focus and hides the keyboard first, so a focused field's last text is committed
        // through onFocusChange before the step is left.
        clearAllFocus()
        val parent = parentFragment
        val dialog = parent as? QuestionnaireDialogFragment
        // Without a result, the click does nothing at all.
        val result = result ?: return
        when (v?.id) {
            R.id.questionnaire_personal_info_next_button -> {
                // Inside the admission flow, the step ends here: the edited user is saved and this
                // fragment is popped from the back stack.
                if (parent is AdmissionFragment) {
                    user?.let { getNavigator()?.dispatch(Action.ModifyUserAction(it)) }
                    parentFragmentManager.popBackStack()
                    this.result ?: return
                    parent.getZenvatorApplication()
                } else {
                    // Otherwise, items whose section is "agreement" are taken from the hosting
                    // dialog's questionnaire and handed to the next step. If there is no dialog or
                    // presenter, the list is null and becomes empty below.
                    val agreementItems = dialog
                        ?.presenter
                        ?.questionnaire
                        ?.items
                        ?.filter { it.section == "agreement" }

                    user?.let { getNavigator()?.dispatch(Action.ModifyUserAction(it)) }

                    if (dialog != null && dialog.presenter != null) {
                        // Pushes the agreement step into the dialog's container with the same
                        // result object and the agreement items, tagged "agreement". Nothing is
                        // pushed when the parent is not a QuestionnaireDialogFragment with a
                        // presenter.
                        dialog.addFragment(
                            R.id.questionnaire_container,
                            QuestionnaireAgreementFragment().apply {
                                this.arguments = Bundle().apply {
                                    putParcelable("result", result)
                                    putParcelableArrayList(
                                        "items",
                                        ArrayList(agreementItems.orEmpty())
                                    )
                                }
                            },
                            "agreement"
                        )
                    }
                }
            }
        }
    }

    /**
     * Called back by DatePickerFragment with the question id given as its tag. The id is looked up
     * across all sections, and the event is dropped if no item matches.
     */
    override fun onDateChosen(questionId: Int, year: Int, month: Int, dayOfMonth: Int) {
        val context = context ?: return
        val item = sections.flatMap { it.items }.find {
            it.id == questionId
        } ?: return

        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        // The date is stored as text in the device's locale short date format. onItemSelected
        // parses it back with the same format to preselect the picker.
        val format = DateFormat.getDateFormat(context)
        val value = format.format(calendar.time)
        result?.upsertAnswer(item.name, value, "ok")

        // The visible field is updated directly because the answer lives only in result. If the
        // row is not a Section or its view holder is off screen, only the stored answer changes.
        val indexPath = findPosition(item) ?: return
        findTextView(indexPath)?.let {
            it.text = value
            it.setTextColor(
                context.colorByName("textColorSecondary") ?: context.color(R.color.textColorSecondary)
            )
        }

        // Moves on to the next field so the form can be filled in sequence.
        focusNext(indexPath)
        updateNextButton()
    }

    override fun onSectionChoiceChosen(rowItem: QuestionnaireRow.ChoicesInline, choice: QuestionnaireChoice) {
        val item = rowItem.item
        // Routes the choice by answer type: USER_PARAM writes gender, age or area on the user copy
        // and ignores any other name, USER_PROPERTY sets a grouped property, and
        // QUESTIONNAIRE_ANSWER toggles the value in result. matchesChoice reads these back along
        // the same three routes.
        when (item.answerType) {
            QuestionnaireAnswerType.USER_PARAM -> {
                when (item.name) {
                    "gender" -> user?.gender = choice.value
                    "age" -> user?.age = choice.value
                    "area" -> user?.area = choice.value
                }
            }
            QuestionnaireAnswerType.USER_PROPERTY -> {
                user?.setProperty(item.name, choice.value, choice.group)
            }
            QuestionnaireAnswerType.QUESTIONNAIRE_ANSWER -> {
                result?.toggleAnswer(item.name, choice.value, choice.group)
            }
        }

        // Only the row that holds this item is redrawn, so its choices ask isChoiceSelected again
        // and show the new state.
        val position = rows.indexOfFirst(SelectedItemFilter(rowItem))
        if (position != null && position >= 0) {
            recyclerView.adapter?.notifyItemChanged(position)
        }
        updateNextButton()
    }

    /**
     * Each keystroke overwrites the stored answer, which keeps the next button's state current
     * while typing.
     */
    override fun onTextChanged(editText: EditText, item: QuestionnaireItem, position: QuestionnaireIndexPath) {
        result?.upsertAnswer(item.name, editText.text.toString(), "ok")
        updateNextButton()
    }

    override fun onFocusChange(editText: EditText, item: QuestionnaireItem, position: QuestionnaireIndexPath) {
        result?.upsertAnswer(item.name, editText.text.toString(), "ok")

        // Only the postal code field starts extra work; other names fall through to the button
        // update.
        when (item.name) {
            "address_postal_code" -> {
                val postalCode = editText.text.toString()
                // A lookup starts only when the code is exactly 7 characters. Each new lookup
                // disposes and replaces the previous one in addressLookup.
                if (postalCode.length == 7) {
                    // Look up the address for a complete 7-digit postal code
                    addressLookup?.dispose()
                    addressLookup = Completable.create(CallbackAdapter(this, postalCode)).applySchedulers()
                        .subscribe(TaskDispatcher(this), ErrorHandler)
                }
            }
        }
        updateNextButton()
    }
    /**
     * Always reports the action as handled. Focus goes to the next field if one can be focused;
     * otherwise the keyboard is hidden.
     */
    override fun onEditorAction(editText: EditText, item: QuestionnaireItem, position: QuestionnaireIndexPath): Boolean {
        if (focusNext(position)) {
            return true
        }
        ViewVisibility.hideKeyboard(editText)
        return true
    }

    /**
     * Only date-picker items react to a tap. Other input types are handled inside the adapter's
     * own views.
     */
    override fun onItemSelected(item: QuestionnaireItem, position: QuestionnaireIndexPath) {
        val answer = result?.findAnswer(item.name)

        if (item.inputType == QuestionnaireItemInputType.DATE_PICKER) {
            val context = context ?: return
            val d = DatePickerFragment().apply {
                val dateFormat = DateFormat.getDateFormat(context)
                // A missing or unparsable stored date gives null, and the picker then starts from
                // the fallback values below.
                val date = runCatching { dateFormat.parse(answer?.value.orEmpty()) }.getOrNull()
                val calendar = date?.let { Calendar.getInstance().apply { time = date } }
                setDate(
                    tag = item.id,
                    year = calendar?.get(Calendar.YEAR) ?: 2000,
                    month = calendar?.get(Calendar.MONTH) ?: 1,
                    dayOfMonth = calendar?.get(Calendar.DAY_OF_MONTH) ?: 1
                )
                // Makes this fragment the picker's target, which is how onDateChosen receives the
                // result.
                setTargetFragment(this@QuestionnaireFragment, 0)
            }
            d.show(parentFragmentManager, null)
        }
    }

    override val title2: String
        get() = getStringValue("questionnaire_personal_info") ?: ""

    /**
     * Only dialog and inline choice rows can have a selected choice; every other row type answers
     * false.
     */
    override fun isChoiceSelected(rowItem: QuestionnaireRow, choice: QuestionnaireChoice): Boolean {
        val item = when (rowItem) {
            is QuestionnaireRow.ChoicesDialog -> rowItem.item
            is QuestionnaireRow.ChoicesInline -> rowItem.item
            else -> null
        }
        return item?.let { matchesChoice(it, choice) } == true
    }

    /**
     * The step counter shown as "1/2" in the tertiary text color. Like the other colors here, it
     * tries the theme color by name first and falls back to the bundled resource.
     */
    val progress: Pair<String, Int>
        get() {
            val context = requireContext()
            val color = context.colorByName("textColorTertiary")
                ?: context.color(R.color.textColorTertiary)
            return "1/2" to color
        }

    /**
     * Detaches the scroll listener and hides the keyboard while the fragment is not visible.
     * onStart installs a fresh listener.
     */
    override fun onStop() {
        super.onStop()
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        scrollListener = null
        clearAllFocus()
    }

    override fun onDestroyView() {
        // Stops a pending address lookup once the view is torn down.
        addressLookup?.dispose()
        addressLookup = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Removes any listener still attached before adding a new one, so the keyboard handler is
        // never registered twice.
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        scrollListener = HideKeyboardOnScroll()
            .also(recyclerView::addOnScrollListener)
        // The button state is recomputed whenever the fragment becomes visible, since answers may
        // have changed while it was stopped.
        updateNextButton()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments are read here, before onViewCreated uses result and sections.
        result = arguments?.getParcelable("result")
        sections = arguments?.getParcelableArrayList("sections") ?: arrayListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ButtonRecyclerBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_questionnaire_personal_info, container, false
        )
        // Colors and strings for the data-bound layout come from the navigator's AppState; both
        // are null when that state is missing.
        val state = getNavigator()?.state as? AppState
        binding.colors = state?.colors
        binding.setStrings(state?.strings)
        val v = binding.root
        recyclerView = v.findViewById(R.id.questionnaire_personal_info_recycler_view)
        nextButton = v.findViewById(R.id.questionnaire_personal_info_next_button)

        // The button reads "done" when this is the last step inside the admission flow, and "next"
        // otherwise.
        if (parentFragment is AdmissionFragment) {
            nextButton.text = getStringValue("done")
        } else {
            nextButton.text = getStringValue("questionnaire_next")
        }

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val state = getNavigator()?.state as? AppState
        // Prefills the "name" answer from the ticket whose id matches result.ticketId. This
        // overwrites any stored name each time the view is created.
        val ticket = state?.tickets?.find {
            it.id == result?.ticketId
        }
        if (ticket != null) {
            sections.forEach {
                it.items.forEach { qi ->
                    when (qi.name) {
                        "name" -> {
                            result?.upsertAnswer(qi.name, ticket.name.orEmpty(), "ok")
                        }
                    }
                }
            }
        }

        rows = arrayListOf()
        rows.add(PersonalInfoItem.Title(getStringValue("questionnaire_personal_info_message")))
        // A section whose first item is SELECT_INLINE becomes one inline choice row built from
        // that item alone. Every other section, including an empty one, becomes a Section row with
        // its own nested list.
        sections.forEach { section ->
            val firstItem = section.items.firstOrNull()
            when (firstItem?.inputType) {
                QuestionnaireItemInputType.SELECT_INLINE -> {
                    rows.add(PersonalInfoItem.ChoicesInline(
                        QuestionnaireRow.ChoicesInline(
                            item = firstItem,
                            choices = firstItem.choices
                        )
                    ))
                }
                else -> rows.add(PersonalInfoItem.Section(section))
            }
        }
        val layoutManager = LinearLayoutManager(view.context)
        val adapter = QuestionnaireAdapter2(
            rows,
            this,
            this
        )
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        nextButton.setOnClickListener(this)

        // The user is copied after the adapter is set, so choice callbacks edit a separate object
        // rather than the one in AppState.
        user = (getNavigator()?.state as? AppState)?.user?.copy()
    }

    fun updateNextButton() {
        val context = context ?: return

        // all is true for an empty list, so with no items the button is enabled. Example: items
        // name and address_line2 with only name answered gives true; name answered with "" gives
        // false.
        val allFilled = sections.flatMap { it.items }.all {
            val value = result?.findAnswer(it.name)?.value
            it.name == "address_line2" ||
                    !value.isNullOrEmpty()
        }
        if (allFilled) {
            nextButton.setTextColor(
                context.colorByName("textColorPrimary") ?: context.color(R.color.textColorPrimary)
            )
            nextButton.setBackgroundColor(
                context.colorByName("colorPrimary") ?: context.color(R.color.colorPrimary)
            )
            nextButton.isEnabled = true
        } else {
            nextButton.setTextColor(
                context.colorByName("textColorTertiary") ?: context.color(R.color.textColorTertiary)
            )
            nextButton.setBackgroundColor(
                context.colorByName("windowBackgroundTint") ?: context.color(R.color.windowBackgroundTint)
            )
            nextButton.isEnabled = false
        }
    }

    /**
     * Only fields of Section rows are cleared. Views that are not bound on screen give null and
     * are skipped.
     */
    private fun clearAllFocus() {
        rows.forEachIndexed { secIndex, row ->
            when (row) {
                is PersonalInfoItem.ChoicesInline -> {
                    // nothing
                }
                is PersonalInfoItem.Section -> {
                    row.section.items.forEachIndexed { itemIndex, item ->
                        val itemView = findViewAt(QuestionnaireIndexPath(secIndex, itemIndex))
                        itemView?.let { ViewVisibility.hideKeyboard(it) }
                        itemView?.clearFocus()
                    }
                }
                is PersonalInfoItem.Title -> {
                    // nothing
                }
            }
        }
    }

    /**
     * Tries the next item in the same section, then item 0 of the next row. It returns false when
     * the current row is not a Section, when no next item exists, or when the target view is not
     * bound. For example, from (1, 2) in a three-item section it tries (2, 0).
     */
    private fun focusNext(current: QuestionnaireIndexPath): Boolean {
        val container = rows[current.section] as? PersonalInfoItem.Section ?: return false
        return when {
            current.item + 1 < container.section.items.size -> {
                val position = QuestionnaireIndexPath(current.section, current.item + 1)
                focusView(position)
            }
            current.section + 1 < rows.size -> {
                val position = QuestionnaireIndexPath(current.section + 1, 0)
                focusView(position)
            }
            else -> false
        }
    }

    /**
     * Text fields take focus and open input. Button rows are clicked instead, which for a date
     * item opens the picker through onItemSelected.
     */
    private fun focusView(position: QuestionnaireIndexPath): Boolean {
        val view = findViewAt(position) ?: return false
        if (view is EditText) {
            view.requestFocus()
        } else {
            view.performClick()
        }
        return true
    }

    /**
     * Returns false while the fragment is detached from a context.
     */
    fun matchesChoice(item: QuestionnaireItem, choice: QuestionnaireChoice): Boolean {
        context ?: return false
        return when (item.answerType) {
            QuestionnaireAnswerType.USER_PARAM -> {
                when (item.name) {
                    "gender" -> user?.gender == choice.value
                    "age" -> user?.age == choice.value
                    "area" -> user?.area == choice.value
                    else -> false
                }
            }
            QuestionnaireAnswerType.USER_PROPERTY -> user?.hasProperty(item.name, choice.value) == true
            QuestionnaireAnswerType.QUESTIONNAIRE_ANSWER -> result?.hasAnswer(item.name, choice.value) == true
        }
    }

    /**
     * Matches by item name, not id, and returns the first match among Section rows. Inline choice
     * rows and the title are never returned.
     */
    fun findPosition(item: QuestionnaireItem): QuestionnaireIndexPath? {
        rows.forEachIndexed { index, v1 ->
            when (v1) {
                is PersonalInfoItem.ChoicesInline -> {
                    // nothing
                }
                is PersonalInfoItem.Section -> {
                    v1.section.items.forEachIndexed { index2, v2 ->
                        if (item.name == v2.name) {
                            return QuestionnaireIndexPath(index, index2)
                        }
                    }
                }
                is PersonalInfoItem.Title -> {
                    // nothing
                }
            }
        }
        return null
    }

    /**
     * Resolves the path in two steps: the outer adapter position gives the section's view holder,
     * then the item index inside its nested list. It returns the text input or the button's value
     * label, or null when either holder is not bound.
     */
    fun findTextView(position: QuestionnaireIndexPath): TextView? {
        val row = when (val viewHolder = recyclerView.findViewHolderForAdapterPosition(position.section)) {
            is QuestionnaireAdapter2.QuestionnaireViewHolder.SectionViewHolder -> {
                val viewHolder2 = viewHolder.sectionRecyclerView?.findViewHolderForAdapterPosition(position.item)
                when (viewHolder2) {
                    is QuestionnaireAdapter.TextFieldViewHolder -> viewHolder2.input
                    is QuestionnaireAdapter.ButtonViewHolder -> viewHolder2.value
                    else -> null
                }
            }
            else -> null
        }
        return row
    }

    /**
     * Follows the same lookup as findTextView but returns the view that should take focus or a
     * click: the input itself, or the button's background.
     */
    private fun findViewAt(position: QuestionnaireIndexPath): View? {
        val row = when (val viewHolder = recyclerView.findViewHolderForAdapterPosition(position.section)) {
            is QuestionnaireAdapter2.QuestionnaireViewHolder.SectionViewHolder -> {
                val viewHolder2 = viewHolder.sectionRecyclerView?.findViewHolderForAdapterPosition(position.item)
                when (viewHolder2) {
                    is QuestionnaireAdapter.TextFieldViewHolder -> viewHolder2.input
                    is QuestionnaireAdapter.ButtonViewHolder -> viewHolder2.background
                    else -> null
                }
            }
            else -> null
        }
        return row
    }

    override fun onInvalidate() {
    }

    /**
     * Supplies the text the adapter shows for an item, taken from the stored answer.
     */
    override fun getDisplayText(item: QuestionnaireItem): String? {
        return result?.findAnswer(item.name)?.value
    }

    /**
     * Hides the soft keyboard as soon as the user starts dragging the list, using the list's
     * window token.
     */
    class HideKeyboardOnScroll : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                val imm = recyclerView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) { }
    }

    override val menuResId: Int?
        get() = null

    val personalInfoTitle: String?
        get() = getStringValue("questionnaire_personal_info")

    /**
     * The toolbar title and the cached value reuse the personal-info title and the step counter
     * defined above.
     */
    override fun getScreenTitle() = personalInfoTitle
    override fun getCachedValue() = progress
}
