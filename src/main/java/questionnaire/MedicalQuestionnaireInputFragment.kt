/*
 * A fragment that shows one item of a medical questionnaire inside a parent
 * QuestionnaireDialogFragment, builds input widgets from the item's forms, records answers into a
 * shared QuestionnaireResult and then adds the next screen to the parent. setInputArguments stores
 * the item index and the result in the arguments, and onAttach reads the result back. onCreateView
 * inflates the layout and hides every optional widget. onViewCreated then looks up the item
 * through the parent's presenter and reveals only the widgets its forms need. onClick validates
 * and stores the answer, then hands the same result to either the next input fragment or the
 * confirm fragment, skipping one item whose parent question was answered "ok".
 */
package questionnaire

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MedicalQuestionnaireItem
import com.solbevia.zenvator.model.QuestionnaireResult
import app.analytics.DialogHost
import app.analytics.hide
import app.analytics.hideKeyboard
import app.analytics.show
import app.context.util.toUriOrNull as toUrlOrNull
import app.databinding.MedicalQuestionnaireBinding as FragmentQuestionnaireInputBinding
import app.context.util.color
import app.context.util.colorByName
import app.context.util.drawableByName
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.helpers.addFragment
import app.helpers.getStringValue as localized
import app.helpers.navigator
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import app.store2.Action
import java.util.ArrayList
import questionnaire.QuestionnaireResultFragment as QuestionnaireConfirmFragment

class MedicalQuestionnaireInputFragment : Fragment(),
    DialogHost,
    View.OnClickListener, View.OnKeyListener,
    HtmlTextHost, DescriptionHost {

    /**
     * Read from the "medical_questionnaire_input" argument in onViewCreated; it stays null until
     * then, and also when no arguments were set.
     */
    var itemIndex: Int? = null
    /**
     * Resolved through the parent's presenter; it stays null outside a
     * QuestionnaireDialogFragment, and then both the view setup and onClick stop early.
     */
    var item: MedicalQuestionnaireItem? = null
    /**
     * Taken from the "result" argument at attach time so it exists before the views are set up;
     * upsertAnswer fills it in, and it is passed on to the next screen.
     */
    var result: QuestionnaireResult? = null

    /**
     * Created in onViewCreated and cancelled and cleared in onDestroyView, so each view lifetime
     * gets its own loader.
     */
    var linkHelper: HtmlTextLoader? = null

    lateinit var imageView: ImageView
    lateinit var titleTextView: TextView
    lateinit var descriptionTextView: TextView
    lateinit var urlButton: Button
    lateinit var textareaContainer: View
    lateinit var textareaLabel: TextView
    lateinit var textarea: EditText
    lateinit var textfieldContainer1: View
    lateinit var textfieldLabel1: TextView
    lateinit var textfield1: TextInputEditText
    lateinit var textfieldHelperText1: TextView
    lateinit var textfieldContainer2: View
    lateinit var textfieldLabel2: TextView
    lateinit var textfield2: TextInputEditText
    lateinit var textfieldHelperText2: TextView
    lateinit var noticeTextView: TextView
    lateinit var nextButton: Button
    lateinit var ngButton: Button
    lateinit var okButton: Button

    /**
     * Rebuilt in onCreateView so that form positions 0 and 1 map to the first and second text
     * field; a text_field form at position 2 or higher would index past these lists.
     */
    var textfieldContainers = ArrayList<View>()
    var textfieldLabels = ArrayList<TextView>()
    var textfields = ArrayList<TextInputEditText>()
    var textfieldHelperTexts = ArrayList<TextView>()

    private var dialog: AlertDialog? = null
    override fun getCurrentDialog(): AlertDialog? = dialog
    /**
     * Only stores the dialog for getCurrentDialog; nothing is shown here.
     */
    override fun showDialog(dialog: AlertDialog) { this.dialog = dialog }

    /**
     * Null whenever the parent is not a QuestionnaireDialogFragment or has no presenter.
     */
    val selectedController
        get() = (parentFragment as? QuestionnaireDialogFragment)?.presenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        result = arguments?.getParcelable("result")
    }

    /**
     * Handles the link, next, ng and ok buttons. The link button opens its link. The others record
     * the answer in result, then move to the
     * following item. With no item, or no context, nothing is recorded and the screen stays put.
     */
    override fun onClick(v: View?) {
        val context = context ?: return
        val item = item ?: return
        val dialogFragment = parentFragment as? QuestionnaireDialogFragment
        when (v?.id) {
            R.id.medical_questionnaire_input_url_button -> {
                // The link comes from a string resource named after the item, and nothing is
                // dispatched when that resource is missing. The early return skips hiding the
                // keyboard and moving to the next item.
                context.stringByName("medical_questionnaire_${item.name}_url")?.let { url ->
                    navigator?.dispatch(Action.OpenUrlAction(DeepLink(url, DeepLink.DeepLinkOpener.SYSTEM)))
                }
                return
            }
            R.id.medical_questionnaire_input_next_button -> {
                // The form's position also picks the text field, so text_field forms must sit at
                // positions 0 or 1.
                for ((index, form) in item.forms.withIndex()) {
                    // Forms of any other type, including "buttons", are recorded as an empty
                    // string.
                    val text = when (form.type) {
                        "text_field" -> textfields[index].text.toString()
                        "text_area" -> textarea.text.toString()
                        else -> ""
                    }
                    // The error text is the resource "value_not_acceptable_as_" plus the value
                    // type, and it is null when the form has no value type.
                    val message = form.valueType?.let { context.stringByName("value_not_acceptable_as_" + it) }
                    // Example: the number form "12.5" passes, "abc" fails; for email, any text
                    // containing "@" passes.
                    val valid = when (form.valueType) {
                        "email" -> text.contains("@")
                        "name" -> text.isNotEmpty()
                        "number" -> text.toFloatOrNull() != null
                        else -> true
                    }
                    // Leaving here keeps the answers already stored for earlier forms in this
                    // loop, but it does not move on.
                    if (!valid) {
                        MaterialAlertDialogBuilder(context).setTitle(null).apply {
                            setMessage(message)
                            setPositiveButton(R.string.close_button, null).show()
                        }
                        return
                    }
                    // A number answer is grouped "ng" once it reaches valueMax; with valueMax 100,
                    // "99.5" is "ok" and "100" is "ng". With no valueMax, the let yields null,
                    // which is not equal to false, so the answer is "ok".
                    result?.upsertAnswer(form.name, text,
                        if (form.valueType == "number" && (text.toFloatOrNull() == null || form.valueMax?.let { text.toFloat() < it } == false))
                            "ng" else "ok")
                }
            }
            R.id.medical_questionnaire_input_ng_button -> {
                // Both the ng and ok buttons store the item's label under the item's name, so
                // pressing again overwrites the earlier choice.
                result?.upsertAnswer(item.name, item.getNgLabel(context) ?: "", "ng")
            }
            R.id.medical_questionnaire_input_ok_button -> {
                result?.upsertAnswer(item.name, item.getOkLabel(context) ?: "", "ok")
            }
        }
        // All three inputs are cleared of the keyboard, whether or not they are visible.
        textarea.hideKeyboard()
        textfield1.hideKeyboard()
        textfield2.hideKeyboard()
        // Without an index or a result, the answer above is kept but the screen does not change.
        val index = itemIndex ?: return
        val result = result ?: return
        if (dialogFragment != null) {
            var fragment: Fragment? = null
            // The return@run leaves fragment null when the parent has no presenter, so nothing is
            // added.
            run {
                val presenter = dialogFragment.presenter ?: return@run
                val nextItemIndex = index + 1
                // Past the last item, the confirm screen follows.
                fragment = if (nextItemIndex >= presenter.medicalQuestionnaire.items.size) {
                    QuestionnaireConfirmFragment()
                        .withResult(result)
                } else if (nextItemIndex + 1 >= presenter.medicalQuestionnaire.items.size &&
                    presenter.medicalQuestionnaire.items[nextItemIndex].parentName?.let { result.findAnswer(it)?.group == "ok" } == true) {
                    QuestionnaireConfirmFragment()
                        .withResult(result)
                } else {
                    // Only one item is skipped: the item at nextItemIndex + 1 is not checked
                    // against its own parent here, though it will run these checks when it is
                    // answered.
                    MedicalQuestionnaireInputFragment()
                        .setInputArguments(nextItemIndex, result)
                        .also { fragment ->
                            // Skip the next item when its parent question was answered "ok"
                            presenter.medicalQuestionnaire.items[nextItemIndex].parentName?.let { parentName ->
                                if (result.findAnswer(parentName)?.group == "ok") {
                                    // This replaces the arguments set just above, because
                                    // setInputArguments builds a new Bundle.
                                    fragment.setInputArguments(nextItemIndex + 1, result)
                                }
                            }
                        }
                }
            }
            // The new screen goes into the parent's questionnaire_container under the tag "input".
            fragment?.let { dialogFragment.addFragment(R.id.questionnaire_container, it, "input") }
        }
    }

    /**
     * Registered on the text inputs; Enter hides the keyboard and is consumed, so no line break is
     * typed. Any other key falls through to the default handling.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_ENTER -> {
                when (v) {
                    is EditText -> {
                        v.hideKeyboard()
                    }
                }
                return true
            }
            else -> false
        }
    }

    /**
     * Every optional widget starts hidden; onViewCreated shows only those that the item's forms
     * ask for.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentQuestionnaireInputBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_input, container, false)
        // Colors and strings for data binding come from the navigator's state, and both are null
        // when there is no navigator.
        binding.colors = navigator?.state?.colors
        binding.localizableStrings = navigator?.state?.strings
        // Inflate the layout for this fragment
        val v = binding.root
        imageView = v.findViewById(R.id.medical_questionnaire_input_image)
        titleTextView = v.findViewById(R.id.medical_questionnaire_input_title)
        descriptionTextView = v.findViewById(R.id.medical_questionnaire_input_description)
        descriptionTextView.hide()
        urlButton = v.findViewById(R.id.medical_questionnaire_input_url_button)
        urlButton.hide()
        textareaContainer = v.findViewById(R.id.medical_questionnaire_input_textarea_container)
        textareaLabel = v.findViewById(R.id.medical_questionnaire_input_textarea_label)
        textarea = v.findViewById(R.id.medical_questionnaire_input_textarea)
        textareaContainer.hide()
        textfieldContainer1 = v.findViewById(R.id.medical_questionnaire_input_textfield_container1)
        textfieldLabel1 = v.findViewById(R.id.medical_questionnaire_input_textfield_label1)
        textfieldHelperText1 = v.findViewById(R.id.medical_questionnaire_input_textfield_helper_text1)
        textfield1 = v.findViewById(R.id.medical_questionnaire_input_textfield1)
        textfieldContainer1.hide()
        textfieldContainer2 = v.findViewById(R.id.medical_questionnaire_input_textfield_container2)
        textfieldLabel2 = v.findViewById(R.id.medical_questionnaire_input_textfield_label2)
        textfieldHelperText2 = v.findViewById(R.id.medical_questionnaire_input_textfield_helper_text2)
        textfield2 = v.findViewById(R.id.medical_questionnaire_input_textfield2)
        textfieldContainer2.hide()
        noticeTextView = v.findViewById(R.id.medical_questionnaire_input_notice)
        nextButton = v.findViewById(R.id.medical_questionnaire_input_next_button)
        ngButton = v.findViewById(R.id.medical_questionnaire_input_ng_button)
        okButton = v.findViewById(R.id.medical_questionnaire_input_ok_button)
        nextButton.hide()
        ngButton.hide()
        okButton.hide()

        // Pairs the two text-field slots by position so that onViewCreated and onClick can address
        // them by form index.
        textfieldContainers = arrayListOf(textfieldContainer1, textfieldContainer2)
        textfieldLabels = arrayListOf(textfieldLabel1, textfieldLabel2)
        textfields = arrayListOf(textfield1, textfield2)
        textfieldHelperTexts = arrayListOf(textfieldHelperText1, textfieldHelperText2)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending downloads are cancelled before the loader is dropped.
        linkHelper?.cancelDownloads()
        linkHelper = null
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Bundle.getInt returns 0 when the key is absent but arguments exist, so a missing index
        // shows the first item.
        itemIndex = arguments?.getInt("medical_questionnaire_input")
        // An index outside the item list throws here.
        item = itemIndex?.let { selectedController?.medicalQuestionnaire?.items?.get(it) }
        linkHelper = HtmlTextLoader(v.context, this)
        val context = v.context
        // Without an item, no widgets are revealed and no click listeners are attached below.
        val item = item ?: return
        imageView.setImageDrawable(context.drawableByName("medical_questionnaire_" + item.category))
        titleTextView.setTextOrHide(context.stringByName("medical_questionnaire_" + item.category))
        descriptionTextView.setTextOrHide(context.stringByName("medical_questionnaire_${item.name}_description"))
        val url = context.stringByName("medical_questionnaire_${item.name}_url")
        // The link button appears only when the string resource exists and parses as a URI.
        if (url?.toUrlOrNull() != null) {
            urlButton.text = context.stringByName("medical_questionnaire_${item.name}_url_label")
            urlButton.show()
        }
        // Forms are applied in order, so the button visibility of the last form wins; a "buttons"
        // form after a text form hides the next button again.
        for ((index, form) in item.forms.withIndex()) {
            when (form.type) {
                "buttons" -> { // ok/ng question answered by clicking one of the buttons
                    okButton.show()
                    ngButton.show()
                    nextButton.hide()
                    ngButton.text = item.getNgLabel(context)
                    okButton.text = item.getOkLabel(context)
                }
                "text_area" -> {
                    textareaContainer.show()
                    textareaLabel.setTextOrHide(context.stringByName("medical_questionnaire_" + form.name))
                    textarea.hint = form.getLocalizedPlaceholder(context)
                    // Pre-fills the answer stored earlier for this form, so going back shows the
                    // previous input.
                    textarea.text = result?.findAnswer(form.name)?.let { it.value.let { text -> Editable.Factory.getInstance().newEditable(text) } }
                    textarea.setOnKeyListener(this)
                    okButton.hide()
                    ngButton.hide()
                    nextButton.show()
                }
                "text_field" -> { // text input and a next button
                    textfieldContainers[index].show()
                    textfieldLabels[index].setTextOrHide(context.stringByName("medical_questionnaire_" + form.name))
                    textfields[index].hint = form.getLocalizedPlaceholder(context)
                    // The keyboard follows the value type: decimal numbers, email text, or plain
                    // text.
                    textfields[index].inputType = when (form.valueType) {
                        "number" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        else -> InputType.TYPE_CLASS_TEXT
                    }
                    textfields[index].setOnKeyListener(this)
                    textfieldHelperTexts[index].setTextOrHide(context.stringByName("medical_questionnaire_${form.name}_helper_text"))
                    textfields[index].text = result?.findAnswer(form.name)?.let { it.value.let { text -> Editable.Factory.getInstance().newEditable(text) } }
                    okButton.hide()
                    ngButton.hide()
                    nextButton.show()
                }
            }
        }

        // The notice is rendered as HTML; links in it go to onLinkClick.
        setHtmlText(noticeTextView, localized("medical_questionnaire_notice"))

        urlButton.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        okButton.setOnClickListener(this)
        ngButton.setOnClickListener(this)
    }

    /**
     * Returns the same fragment for chaining, and replaces any arguments it already had.
     */
    fun setInputArguments(itemIndex: Int, result: QuestionnaireResult): MedicalQuestionnaireInputFragment {
        return apply {
            arguments = Bundle().apply {
                putInt("medical_questionnaire_input", itemIndex)
                putParcelable("result", result)
            }
        }
    }

    val linkLoader: HtmlTextLoader?
        get() = linkHelper
    /**
     * Supplies the loader created in onViewCreated; it is null before that and after
     * onDestroyView.
     */
    override fun getHtmlLoader() = linkLoader

    override fun onImageLoaded() {
    }

    /**
     * No screen title is provided.
     */
    override fun getScreenTitle(): String? = null

    /**
     * Links clicked in the notice open with the system opener, as the link button does.
     */
    override fun onLinkClick(widget: TextView, uri: Uri) {
        navigator?.dispatch(Action.OpenUrlAction(DeepLink(uri.toString(), DeepLink.DeepLinkOpener.SYSTEM)))
    }

    /**
     * A 1-based position of this item's category among the distinct categories, paired with a
     * color. Example: categories [a, a, b, c] and this item is in b, so the distinct list is [a,
     * b, c], the index is 1 and the text is "2/3". The result is null when no controller is found
     * or the category is not in the list. The color is "textColorTertiary" looked up by name,
     * falling back to the resource.
     */
    val progress: Pair<String, Int>?
        get() {
            val category = itemIndex?.let {
                selectedController?.medicalQuestionnaire?.items?.get(
                    it
                )?.category
            } ?: ""
            return selectedController?.let { controller ->
                controller.medicalQuestionnaire?.let { questionnaire ->
                    questionnaire.items.map { it.category }.distinct().indexOf(category).takeIf { it >= 0 }?.let {
                        "${it + 1}/${questionnaire.items.map { it.category }.distinct().size}"
                    }
                }?.let { string -> string to (requireContext().colorByName("textColorTertiary") ?: requireContext().color(R.color.textColorTertiary)) }
            }
        }

    /**
     * The cached value is the progress pair computed above, recomputed on each call.
     */
    override fun getCachedValue() = progress

    companion object {

    }
}
