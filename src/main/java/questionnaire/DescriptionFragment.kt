/*
 * Shows the intro screen of a questionnaire inside a QuestionnaireDialogFragment: title, summary,
 * detail, privacy and notice texts and a start button. Every text is looked up by a key built from
 * the questionnaire type, which is read through the parent dialog's controller. onCreateView
 * inflates the layout and finds the views, and onViewCreated then creates the HTML loader and
 * fills them, so the lateinit views must already be set by then. Tapping start replaces the
 * dialog's content with the answers screen or the questionnaire's input screen.
 */
package questionnaire

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.context.util.colorByName
import app.context.util.setTextOrHide
import app.databinding.PriceSummaryBinding
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.store2.Action
import app.store2.AppState
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.HtmlTextHost.HtmlTextBinder.bindHtml
import app.ui.zenvator.HtmlTextHost.HtmlTextBinder.bindText
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.QuestionnaireType

class DescriptionFragment : Fragment(),
    HtmlTextHost,
    View.OnClickListener,
    DescriptionHost {

    lateinit var titleTextView: TextView
    lateinit var summaryTextView: TextView
    lateinit var detailTextView: TextView
    lateinit var privacyTextView: TextView
    lateinit var noticeTextView: TextView
    lateinit var startButton: Button
    private var presenter: HtmlTextLoader? = null

    fun getTypedString(key: String): String? {
        // With no controller or no questionnaire the type falls back to MEDICAL. For example, type
        // SURVEY and key "notice" give the string key "questionnaire_survey_notice".
        val type = getController()?.questionnaire?.questionnaireType ?: QuestionnaireType.MEDICAL
        val subtype = type.name.lowercase()
        return getStringValue("questionnaire_${subtype}_${key}")
    }

    override fun onInvalidate() {}
    override fun setPlainText(textView: TextView, text: String?) {
        bindHtml(this, textView, text.orEmpty())
    }
    override fun setHtmlText(textView: TextView, text: String?) {
        bindText(this, textView, text)
    }
    override fun onImageLoaded() {}
    override fun onLinkClick(textView: TextView, uri: Uri) {
        // Links in the texts are opened through the store's navigator with the system opener.
        getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(uri.toString(), DeepLink.DeepLinkOpener.SYSTEM)))
    }
    override fun getCachedValue(): Pair<String, Int>? = null
    override fun getHtmlLoader(): HtmlTextLoader? {
        return presenter
    }

    override fun onClick(v: View?) {
        // Nothing happens when the fragment is not inside a QuestionnaireDialogFragment or the
        // dialog has no controller.
        val dialog = parentFragment as? QuestionnaireDialogFragment ?: return
        val controller = dialog.presenter
        val fragment = if (controller != null) {
            when (controller.state) {
                // With no answers yet, the stored or blank result is passed to the input screen
                // for the questionnaire type; that screen is null when no questionnaire was
                // resolved, and then nothing is shown.
                AnswerCount.ZeroCount -> {
                    val result = controller.buildResult(null)
                    controller.createSectionFragment(result)
                }
                is AnswerCount.MultipleCount -> {
                    QuestionnaireAnswersFragment()
                }
            }
        } else {
            null
        }
        if (fragment != null) {
            dialog.showFragment(fragment, "input")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: PriceSummaryBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_questionnaire_description,
            container,
            false
        )
        binding.setColors(getNavigator()?.value?.let { it as AppState }?.colors)
        binding.setStrings(getNavigator()?.value?.let { it as AppState }?.strings)
        val rootView = binding.getRoot()

        // The views are looked up only while the fragment is attached to an activity.
        val activity = activity ?: return rootView
        titleTextView = rootView.findViewById<TextView>(R.id.questionnaire_description_title)
        summaryTextView = rootView.findViewById<TextView>(R.id.questionnaire_description_summary)
        detailTextView = rootView.findViewById<TextView>(R.id.questionnaire_description_detail)
        privacyTextView = rootView.findViewById<TextView>(R.id.questionnaire_description_privacy)
        noticeTextView = rootView.findViewById<TextView>(R.id.questionnaire_description_notice)
        startButton = rootView.findViewById<Button>(R.id.questionnaire_description_button)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loader is tied to the old view's context, so its downloads are cancelled and it is
        // dropped; onViewCreated makes a new one.
        presenter?.cancelDownloads()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader is created before the texts are bound, so getHtmlLoader already returns it
        // when the bind calls run.
        presenter = HtmlTextLoader(view.context, this)
        val context = getContext() ?: return
        bindText(this, titleTextView, getTypedString("description_title"))
        bindText(this, summaryTextView, getTypedString("description_summary"))
        bindText(this, detailTextView, getTypedString("description_detail"))
        bindText(this, privacyTextView, getTypedString("description_privacy_description"))
        bindText(this, noticeTextView, getTypedString("notice"))

        // Start is enabled only when the questionnaire is active now; no controller or no
        // questionnaire counts as inactive. A color name that cannot be found falls back to 0.
        val enabled = getController()?.questionnaire?.isActiveNow() ?: false
        startButton.isEnabled = enabled
        if (enabled) {
            startButton.setTextColor(context.colorByName("textColorPrimary") ?: 0)
            startButton.setBackgroundColor(context.colorByName("colorPrimary") ?: 0)
            startButton.setTextOrHide(getTypedString("description_start"))
        } else {
            startButton.setTextColor(context.colorByName("textColorTertiary") ?: 0)
            startButton.setBackgroundColor(context.colorByName("groupedBackground") ?: 0)
            startButton.setTextOrHide(getTypedString("description_not_ready"))
        }
        startButton.setOnClickListener(this)
    }

    override fun getScreenTitle(): String? = getTypedString("description")
    /**
     * Null when the fragment is not hosted by a QuestionnaireDialogFragment or the dialog has no
     * controller.
     */
    fun getController(): QuestionnaireController? = (parentFragment as? QuestionnaireDialogFragment)?.presenter
}
