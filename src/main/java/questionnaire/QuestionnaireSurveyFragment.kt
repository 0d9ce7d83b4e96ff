/*
 * Builds a list of rows from a Questionnaire passed in its arguments (a header, one row per
 * supported item and, in modal mode, a footer) and shows them through QuestionnaireAdapter, acting
 * as the adapter's host for reading and writing answers. Each item's answerType sends reads and
 * writes to one of three places: the user's gender, age and area fields, the user's named
 * properties, or the QuestionnaireResult. Answers only change these objects in memory.
 * submitResult dispatches the user and passes the result to the parent dialog's presenter, either
 * on Done or, in FROM_SETTINGS mode, when the view is destroyed. onAttach must prepare the rows
 * before onViewCreated hands them to the adapter.
 */
package questionnaire

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.util.ToolbarContent
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.helpers.openUri
import app.helpers.setQuestionnaireDisplayed
import app.lineup.QuestionnaireRow
import app.redux.Subscription
import app.store2.Action
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LinkClickMovementMethod
import app.analytics.hideKeyboard
import app.databinding.QuestionnaireBinding2 as FragmentQuestionnaireSurveyBinding
import com.google.android.material.textfield.TextInputEditText
import com.galtatro.R
import com.solbevia.zenvator.model.Questionnaire
import com.solbevia.zenvator.model.QuestionnaireAnswer
import com.solbevia.zenvator.model.QuestionnaireChoice
import com.solbevia.zenvator.model.QuestionnaireItem
import com.solbevia.zenvator.model.QuestionnaireItemAnswerType
import com.solbevia.zenvator.model.QuestionnaireItemInputType
import com.solbevia.zenvator.model.QuestionnaireResult
import com.solbevia.zenvator.model.User
import java.util.Locale

@Suppress("EnumEntryName")
internal class QuestionnaireSurveyFragment :
    Fragment(),
    QuestionnaireListener,
    QuestionnaireChoiceHost,
    QuestionnaireSectionHost,
    DescriptionHost,
    HtmlTextHost,
    LinkClickMovementMethod.OnLinkClickListener,
    ToolbarContent {

  /**
   * Stays EMPTY until onAttach reads the argument; its questionnaireId is what closeSurvey marks
   * as displayed.
   */
  private var questionnaire = Questionnaire.EMPTY
  /**
   * When null, QUESTION_ANSWER items show no answer and submitResult stops after dispatching the
   * user.
   */
  private var result: QuestionnaireResult? = null
  /**
   * Set in onViewCreated from navigator state; storeAnswer writes into it and submitResult
   * dispatches it.
   */
  private var user: User? = null
  private lateinit var recyclerView: RecyclerView
  /**
   * refreshItem uses an index in this list as the adapter position.
   */
  private var viewItems = ArrayList<QuestionnaireRow>()

  private var subscription: Subscription? = null
  private var scrollListener: RecyclerView.OnScrollListener? = null
  private var choiceHelper: HtmlTextLoader? = null

  /**
   * Stays MODAL when the argument is missing or names no entry.
   */
  private var mode: DisplayMode = DisplayMode.MODAL

  internal enum class DisplayMode {
    MODAL,
    FROM_SETTINGS
  }

  companion object {
    private const val ARG_DISPLAY_MODE = "mode"
  }

  /**
   * The keys written here must match the ones onAttach reads; the mode travels as its enum name.
   */
  fun withArguments(
      mode: DisplayMode,
      questionnaire: Questionnaire,
      result: QuestionnaireResult?
  ): QuestionnaireSurveyFragment {
    return apply {
      arguments = Bundle().apply {
        putString(ARG_DISPLAY_MODE, mode.name)
        putParcelable("questionnaire", questionnaire)
        putParcelable("result", result)
      }
    }
  }

  override fun getScreenTitle(): String? {
    return getStringValue("settings_questionnaire")
  }

  override val title2: String get() {
    return getStringValue("settings_questionnaire") ?: ""
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // An unknown name matches nothing and leaves mode unchanged.
    arguments?.getString(ARG_DISPLAY_MODE)
        ?.let { name -> DisplayMode.values().firstOrNull { it.name == name } }
        ?.let { mode = it }

    // Without a questionnaire argument, viewItems stays empty and questionnaire stays EMPTY.
    arguments?.getParcelable<Questionnaire>("questionnaire")?.let { qn ->
      questionnaire = qn
      val modalMode = mode == DisplayMode.MODAL

      val viewItems = ArrayList<QuestionnaireRow>().apply {
        this += QuestionnaireRow.Header(
            "header",
            qn.message)
      }
      // SELECT_DIALOG and AREA_PICKER both become a dialog row with choices grouped by section;
      // any other input type gets no row.
      val rows = qn.items.mapNotNull { item ->
        when (item.inputType) {
          QuestionnaireItemInputType.SELECT_INLINE ->
            QuestionnaireRow.ChoicesInline(item, item.choices)
          QuestionnaireItemInputType.SELECT_DIALOG, QuestionnaireItemInputType.AREA_PICKER ->
            QuestionnaireRow.ChoicesDialog(item, item.groupChoicesBySection())
          QuestionnaireItemInputType.TEXT_FIELD ->
            QuestionnaireRow.TextField(item)
          QuestionnaireItemInputType.TEXTAREA ->
            QuestionnaireRow.Textarea(item)
          else ->
            null // Skip
        }
      }
      viewItems.addAll(rows)
      // Only modal mode gets a footer; settings mode saves in onDestroyView instead.
      if (modalMode) {
        viewItems.add(QuestionnaireRow.Footer("footer"))
      }
      this.viewItems = viewItems
    }

    result = arguments?.getParcelable<QuestionnaireResult>("result")
  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    val binding: FragmentQuestionnaireSurveyBinding = DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_questionnaire_survey,
        container,
        false)
    // Colors are null when no navigator is reachable.
    binding.colors = getNavigator()?.state?.colors
    val view = binding.root
    recyclerView = view.findViewById(R.id.questionnaire_recycler_view)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // FROM_SETTINGS has no footer row, so answers are submitted when the view goes away.
    if (mode == DisplayMode.FROM_SETTINGS) {
      submitResult()
    }
    subscription?.unsubscribe()
    subscription = null

    // The loader is dropped here and rebuilt in onViewCreated, so getHtmlLoader returns null in
    // between.
    choiceHelper?.cancelDownloads()
    choiceHelper = null
  }

  override fun onStart() {
    super.onStart()

    // Removing any earlier listener keeps repeated starts from stacking listeners.
    scrollListener?.let(recyclerView::removeOnScrollListener)
    val scrollListener = HideKeyboardOnScrollListener()
    recyclerView.addOnScrollListener(scrollListener)
    this.scrollListener = scrollListener
  }

  override fun onStop() {
    super.onStop()

    scrollListener?.let(recyclerView::removeOnScrollListener)
    scrollListener = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Replacing the subscription without unsubscribing first would leave two active subscriptions
    // when the view is recreated.
    subscription?.unsubscribe()
    subscription = getNavigator()?.subscribe { _, _ ->
      // nothing to render on state changes
    }
    // Without a context, no loader, adapter or user is set up.
    val ctx = context ?: return
    choiceHelper = HtmlTextLoader(ctx, this)

    val layoutManager = LinearLayoutManager(view.context)
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = QuestionnaireAdapter(
        viewItems,
        simpleHtmlable = this,
        choiceListener = this,
        listener = this
    )

    user = getNavigator()?.state?.user?.copy()
  }

  /**
   * Callers must pass only choice rows: any row other than ChoicesInline is cast to ChoicesDialog,
   * and the cast fails for other types.
   */
  override fun getChoice(row: QuestionnaireRow): QuestionnaireChoice? {
    return when (row) {
      is QuestionnaireRow.ChoicesInline -> loadChoice(row.item)
      else -> loadChoice((row as QuestionnaireRow.ChoicesDialog).item)
    }
  }

  override fun getAnswer(row: QuestionnaireRow): QuestionnaireAnswer? {
    return when (row) {
      is QuestionnaireRow.ChoicesInline -> findAnswer(row.item)
      is QuestionnaireRow.ChoicesDialog -> findAnswer(row.item)
      is QuestionnaireRow.TextField -> findAnswer(row.item)
      is QuestionnaireRow.Textarea -> findAnswer(row.item)
      else -> null
    }
  }

  /**
   * Reads the current choice from the store chosen by answerType. For example, a USER_PARAM item
   * named "age" with user age "30" gives QuestionnaireChoice("30"). A property item gives the
   * first named property with its group, and any other type gives the stored answer's value and
   * group.
   */
  fun loadChoice(item: QuestionnaireItem): QuestionnaireChoice? {
    return when (item.answerType) {
      QuestionnaireItemAnswerType.USER_PARAM -> when (item.name) {
        "gender" ->
          user?.gender?.let(::QuestionnaireChoice)
        "age" ->
          user?.age?.let(::QuestionnaireChoice)
        "area" ->
          user?.area?.let(::QuestionnaireChoice)
        else -> null
      }
      QuestionnaireItemAnswerType.USER_PROPERTY ->
        user?.getPropertiesNamed(item.name)?.map { choice ->
          QuestionnaireChoice(choice.value, choice.group)
        }?.firstOrNull()
      else -> /* QUESTION_ANSWER */
        result?.findAnswer(item.name)?.let {
          QuestionnaireChoice(it.value, it.group, null)
        }
    }
  }

  /**
   * Only QUESTION_ANSWER items have answer objects; items stored on the user return null.
   */
  fun findAnswer(item: QuestionnaireItem): QuestionnaireAnswer? {
    return when (item.answerType) {
      QuestionnaireItemAnswerType.USER_PARAM,
      QuestionnaireItemAnswerType.USER_PROPERTY -> null
      else -> /* QUESTION_ANSWER */
        result?.findAnswer(item.name)
    }
  }

  override fun isChoiceSelected(viewItem: QuestionnaireRow,
                                choice: QuestionnaireChoice): Boolean {
    return when (viewItem) {
      is QuestionnaireRow.ChoicesDialog -> isChoiceSelected(viewItem.item, choice)
      is QuestionnaireRow.ChoicesInline -> isChoiceSelected(viewItem.item, choice)
      else -> false
    }
  }

  /**
   * The row travels in the dialog's arguments, and the target fragment lets the dialog reach this
   * fragment.
   */
  override fun onOptionSelected(row: QuestionnaireRow.ChoicesDialog) {
    val ctx = context ?: return
    val fm = fragmentManager ?: return

    val dialog = QuestionnaireChoiceDialog()
    dialog.arguments = Bundle().also { args ->
      args.putParcelable("item", row)
    }
    dialog.setTargetFragment(this, 0)
    dialog.show(fm, null)
  }

  /**
   * indexOf compares by equality; a row that is not in the list triggers no refresh.
   */
  fun refreshItem(viewItem: QuestionnaireRow) {
    val index = viewItems.indexOf(viewItem)
    if (index >= 0) {
      recyclerView.adapter?.notifyItemChanged(index)
    }
  }

  fun isChoiceSelected(item: QuestionnaireItem,
                       choice: QuestionnaireChoice): Boolean {
    // A detached fragment reports no choice as selected.
    if (context == null) {
      return false
    }

    return when (item.answerType) {
      // An unknown parameter name yields null, which matches only a choice whose value is null.
      QuestionnaireItemAnswerType.USER_PARAM -> when (item.name) {
        "gender" -> user?.gender
        "age" -> user?.age
        "area" -> user?.area
        else -> null
      } == choice.value

      QuestionnaireItemAnswerType.USER_PROPERTY ->
        user?.hasProperty(item.name, choice.value) ?: false

      else -> /* QUESTION_ANSWER */
        result?.hasAnswer(item.name, choice.value) ?: false
    }
  }

  override fun onChoiceChosen(row: QuestionnaireRow.ChoicesDialog,
                              choice: QuestionnaireChoice) {

    storeAnswer(row.item, choice)
    refreshItem(row)
  }

  override fun onSectionChoiceChosen(viewItem: QuestionnaireRow.ChoicesInline,
                                     choice: QuestionnaireChoice) {

    storeAnswer(viewItem.item, choice)
    refreshItem(viewItem)
  }

  /**
   * Routes by answerType the same way loadChoice does. USER_PARAM ignores unknown names and keeps
   * no group. USER_PROPERTY sets the property with its group, and QUESTION_ANSWER toggles the
   * answer.
   */
  fun storeAnswer(item: QuestionnaireItem,
                  choice: QuestionnaireChoice) {
    when (item.answerType) {
      QuestionnaireItemAnswerType.USER_PARAM -> when (item.name) {
        "gender" ->
          user?.gender = choice.value
        "age" ->
          user?.age = choice.value
        "area" ->
          user?.area = choice.value
      }

      QuestionnaireItemAnswerType.USER_PROPERTY ->
        user?.setProperty(item.name, choice.value, choice.group)

      else -> /* QUESTION_ANSWER */
        result?.toggleAnswer(item.name, choice.value, choice.group)
    }
  }

  /**
   * Free text is upserted only for QUESTION_ANSWER items, always with a null group; text for items
   * stored on the user is dropped.
   */
  override fun setAnswerText(viewItem: QuestionnaireRow, text: String) {
    val item = viewItem.questionnaireItem() ?: return
    when (item.answerType) {
      QuestionnaireItemAnswerType.USER_PARAM,
      QuestionnaireItemAnswerType.USER_PROPERTY -> {
        // no-op
      }

      else -> /* QUESTION_ANSWER */
        result?.upsertAnswer(item.name, text, null)
    }
  }

  /**
   * Returning true reports the editor action as handled after focus and keyboard are cleared.
   */
  override fun onTextEdited(textField: TextInputEditText,
                            viewItem: QuestionnaireRow): Boolean {
    textField.clearFocus()
    textField.hideKeyboard()
    return true
  }

  /**
   * The user is dispatched even when result is null, and its country is overwritten with the
   * device locale's country.
   */
  fun submitResult() {
    user?.let { user ->
      user.country = Locale.getDefault().country
      getNavigator()?.dispatch(Action.ModifyUserAction(user))
    }

    // Without a result, neither the presenter call nor ConfirmAction happens.
    result ?: return

    (parentFragment as? QuestionnaireDialogFragment)?.presenter
        ?.submitResult(result!!)
    getNavigator()?.dispatch(Action.ConfirmAction)
  }

  /**
   * Marks this questionnaireId as displayed in shared preferences, then dismisses the parent only
   * when it is a QuestionnaireDialogFragment.
   */
  fun closeSurvey() {
    getNavigator()?.state?.let { appState ->
      appState.sharedPreferences?.setQuestionnaireDisplayed(questionnaire.questionnaireId,
          true)
    }
    (parentFragment as? QuestionnaireDialogFragment)?.dismiss()
  }

  /**
   * The displayed flag is set here and then set again by closeSurvey.
   */
  override fun onSkip() {
    getNavigator()?.state?.let { appState ->
      appState.sharedPreferences?.setQuestionnaireDisplayed(questionnaire.questionnaireId,
          true)
    }
    closeSurvey()
  }

  /**
   * Submitting first means the dispatches happen before the parent dialog is dismissed.
   */
  override fun onDone() {
    submitResult()
    closeSurvey()
  }

  override fun onInvalidate() {
  }

  private class HideKeyboardOnScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      // no-op
    }

    /**
     * Hides the keyboard as soon as the user starts dragging the list; idle and settling states
     * are ignored.
     */
    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
      when (newState) {
        RecyclerView.SCROLL_STATE_DRAGGING -> {
          (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
              ?.hideSoftInputFromWindow(view.windowToken, 0)
        }
      }
    }
  }

  override fun onImageLoaded() {
  }

  /**
   * Returning null means no cached value is offered to the loader.
   */
  override fun getCachedValue(): Pair<String, Int>? {
    return null
  }

  /**
   * This is null before onViewCreated, after onDestroyView and when onViewCreated returned early.
   */
  override fun getHtmlLoader(): HtmlTextLoader? = choiceHelper

  override fun onLinkClick(widget: TextView, uri: Uri) {
    openUri(uri)
  }
}
