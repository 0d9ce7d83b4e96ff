/*
 * Shows the outcome screen of a questionnaire hosted inside QuestionnaireDialogFragment, judging
 * pass or fail and picking texts and images by questionnaire type. The result arrives as a
 * parcelable argument read in onAttach, onCreateView inflates the bound layout and caches its
 * views, onViewCreated fills them, and a confirm click passes the result to the next fragment
 * through the parent's presenter. Text and image keys are built from the lowercased type name,
 * falling back to "medical" when no type is reachable. The view fields are lateinit, so they are
 * only usable after onCreateView has run.
 */
package questionnaire

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.hide
import app.analytics.setImageOrNull
import app.analytics.show
import app.context.util.imageByName
import app.context.util.setTextOrHide
import app.helpers.getNavigator
import app.helpers.getStringValue
import com.galtatro.R
import com.solbevia.zenvator.model.QuestionnaireAnswerStatus
import com.solbevia.zenvator.model.QuestionnaireResult
import com.solbevia.zenvator.model.QuestionnaireType
import app.databinding.FragmentQuestionnaireResultBinding
import java.util.Locale
import questionnaire.QuestionnaireResultFragment as QuestionnaireConfirmFragment

class ResultFragment: Fragment(), View.OnClickListener, DescriptionHost {

    companion object {
    }

    lateinit var titleTextView: TextView
    lateinit var subtitleTextView: TextView
    lateinit var confirmButton: Button
    lateinit var descriptionTextView: TextView
    lateinit var imageView: ImageView
    lateinit var stepsImageView: ImageView

    private var result: QuestionnaireResult? = null

    /**
     * Resolved through the parent fragment on every read; null when this fragment is not nested in
     * QuestionnaireDialogFragment or the presenter is unset.
     */
    val viewModel
        get() = (parentFragment as? QuestionnaireDialogFragment)?.presenter

    private val typeName: String
        get() {
            val controller = viewModel
            val type = controller?.questionnaire?.questionnaireType?.name
            // Type MEDICAL gives "medical"; Locale.ROOT keeps the key independent of device
            // language.
            return type?.lowercase(Locale.ROOT) ?: "medical"
        }

    private fun localize(key: String): String? {
        // For type MEDICAL and key "result_title", this looks up
        // "questionnaire_medical_result_title".
        return getStringValue("questionnaire_${typeName}_$key")
    }

    val title: String?
        get() {
            val title = "questionnaire_$typeName"
            return getStringValue(title)
        }

    /**
     * Always null, so getCachedValue reports no right button.
     */
    val rightButton: Pair<String, Int>?
        get() = null

    override fun getScreenTitle() = title
    override fun getCachedValue() = rightButton

    override fun onInvalidate() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading here sets result before any view work or click; it stays null if the arguments
        // lack "result", which makes onClick do nothing and a MEDICAL status NG.
        result = arguments?.getParcelable("result")
    }

    override fun onClick(v: View?) {
        // Each lookup returns silently when missing, so a click without parent, presenter or
        // result has no effect.
        val parent = parentFragment as? QuestionnaireDialogFragment ?: return
        val controller = parent.presenter ?: return
        val result = result ?: return
        // MEDICAL asks the presenter for a sections fragment; any other or null type builds a
        // confirmation fragment carrying the result.
        val fragment = when (controller.questionnaire?.questionnaireType) {
            QuestionnaireType.MEDICAL -> controller.createSectionsFragment(result)
            else -> QuestionnaireConfirmFragment().apply { withResult(result) }
        }
        parent.showFragment(fragment, "confirm")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentQuestionnaireResultBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_result, container, false)
        binding.colors = getNavigator()?.state?.colors
        binding.strings = getNavigator()?.state?.strings
        val root = binding.root
        titleTextView = root.findViewById(R.id.questionnaire_result_title)
        subtitleTextView = root.findViewById(R.id.questionnaire_result_subtitle)
        confirmButton = root.findViewById(R.id.questionnaire_result_confirm_button)
        descriptionTextView = root.findViewById(R.id.questionnaire_result_description)
        imageView = root.findViewById(R.id.questionnaire_result_status)
        stepsImageView = root.findViewById(R.id.questionnaire_result_steps)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before filling the views when detached, and the click listener is then never
        // set.
        val context = context ?: return
        titleTextView.setTextOrHide(localize("result_title"))
        subtitleTextView.setTextOrHide(localize("result_subtitle"))
        confirmButton.text = localize("result_confirm_button")
        // Hearing results pass only when every answer is OK; other types always pass
        val status = when (viewModel?.questionnaire?.questionnaireType) {
            // OK needs a non-null result whose answers all pass isOk; an empty answer list counts
            // as OK, a null result as NG.
            QuestionnaireType.MEDICAL -> result?.takeIf { result -> result.answers.all { it.isOk() } }?.let { QuestionnaireAnswerStatus.OK } ?: QuestionnaireAnswerStatus.NG
            else -> QuestionnaireAnswerStatus.OK
        }
        // OK shows the _ok image, the steps image and the description; NG swaps in the _ng image
        // and hides steps and description.
        if (status == QuestionnaireAnswerStatus.OK) {
            imageView.setImageOrNull(context.imageByName("questionnaire_${typeName}_ok"))
            stepsImageView.setImageOrNull(context.imageByName("questionnaire_${typeName}_steps"))
            stepsImageView.show()
            descriptionTextView.setTextOrHide(localize("result_description"))
        } else {
            imageView.setImageOrNull(context.imageByName("questionnaire_${typeName}_ng"))
            stepsImageView.hide()
            descriptionTextView.hide()
        }
        confirmButton.setOnClickListener(this)
    }
}
