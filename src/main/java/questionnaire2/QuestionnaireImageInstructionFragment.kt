/*
 * Shows the instruction screen for a questionnaire's image step: a localized button label, an HTML
 * message and a vertical stack of five instruction images named after the questionnaire type. The
 * questionnaire arrives as a parcelable argument in onAttach. onCreateView inflates the layout and
 * binds the app colors. onViewCreated wires the button, subscribes to app state, creates the
 * HtmlTextLoader and then renders. The loader calls back through onImageLoaded to render again,
 * and onDestroyView unsubscribes and cancels its downloads. Tapping the button asks the parent
 * camera dialog to show a camera fragment with a localized message.
 */
package questionnaire2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.applyPrimaryStyle
import app.analytics.setImage
import app.context.util.ToolbarContent
import app.context.util.dpToPx
import app.context.util.imageByName
import app.databinding.QuestionnaireBindingBase
import app.helpers.getStringValue
import app.helpers.navigator
import app.redux.Subscription
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.Questionnaire

internal class QuestionnaireImageInstructionFragment : Fragment(), HtmlTextHost, ToolbarContent, View.OnClickListener {
    companion object {}

    /**
     * The toolbar title is empty when the questionnaire or its type is null, or when the lookup
     * yields null.
     */
    override val title2: String
        get() = getLocalizedString("image_instruction") ?: ""

    private var presenter: HtmlTextLoader? = null
    private var stateSubscription: Subscription? = null
    private var questionnaire: Questionnaire? = null
    lateinit var nextButton: MaterialButton
    lateinit var messageTextView: TextView
    lateinit var imagesContainer: LinearLayout

    /**
     * This mirrors presenter, so it is null before onViewCreated and after onDestroyView.
     */
    val imageLoader: HtmlTextLoader?
        get() = presenter
    override fun getHtmlLoader() = imageLoader

    /**
     * Links in the HTML message are dispatched as a system-opened deep link. Nothing happens when
     * navigator is null.
     */
    override fun onLinkClick(widget: TextView, uri: Uri) {
        navigator?.dispatch(Action.OpenUrlAction(DeepLink(uri.toString(), DeepLink.DeepLinkOpener.SYSTEM)))
    }

    /**
     * The key is built from the type's lowerCaseName, an underscore and the key. For a type named
     * x, "image_instruction" becomes x_image_instruction. The result is null when there is no
     * questionnaire or type.
     */
    private fun getLocalizedString(key: String)
            = this.questionnaire?.questionnaireType?.let { this.getStringValue(it.lowerCaseName() + "_" + key) }

    /**
     * Each loaded image rebuilds the whole screen, including the message and all five images.
     */
    override fun onImageLoaded() {
        renderImages()
    }

    // Nothing to update on state changes.
    @Suppress("UNUSED_PARAMETER")
    private fun render(event: AppEvent, state: AppState) {
    }

    /**
     * Returns before touching any view when the questionnaire or its type is null. It uses the
     * lateinit views, so it may run only after onCreateView has assigned them.
     */
    private fun renderImages() {
        val name = this.questionnaire?.questionnaireType?.lowerCaseName() ?: return

        nextButton.text = getLocalizedString("image_instruction_button")
        nextButton.applyPrimaryStyle()

        setHtmlText(messageTextView, getLocalizedString("image_instruction_message"))

        // Clearing first keeps repeated renders from stacking duplicate images and spacers.
        imagesContainer.removeAllViews()
        val insetHeight = requireContext().dpToPx(8.0f).toInt()
        // Indices 0 to 4 load x_instruction0 through x_instruction4. A spacer of insetHeight
        // pixels, converted from 8 dp, goes before every image except the first, giving four
        // spacers.
        for (i in 0 until 5) {
            if (i != 0) {
                val inset = View(requireContext())
                inset.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, insetHeight)
                imagesContainer.addView(inset)
            }

            val image = requireContext().imageByName(name + "_instruction" + i)
            val view = ImageView(requireContext())
            view.setImage(image)
            // Full width with adjustViewBounds lets each image's height follow its aspect ratio.
            view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            view.adjustViewBounds = true
            imagesContainer.addView(view)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A missing argument leaves questionnaire null. Rendering then returns early and the title
        // is empty.
        this.questionnaire = arguments?.getParcelable("QUESTIONNAIRE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<QuestionnaireBindingBase>(inflater, R.layout.fragment_questionnaire_image_instruction, container, false)
        // Colors stay null when there is no navigator.
        binding.colors = navigator?.state?.colors
        val root = binding.root

        // Without an activity the child views are not looked up, so the lateinit fields stay
        // unset.
        if (activity == null) {
            return root
        }

        nextButton = root.findViewById(R.id.questionnaire_image_instruction_next_button)
        messageTextView = root.findViewById(R.id.questionnaire_image_instruction_message)
        imagesContainer = root.findViewById(R.id.questionnaire_image_instruction_images_container)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both are cleared here because onViewCreated creates them again for the next view.
        this.stateSubscription?.unsubscribe()
        this.stateSubscription = null

        // Downloads are cancelled before the loader is dropped.
        this.presenter?.cancelDownloads()
        this.presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nextButton.setOnClickListener(this)

        // Any earlier subscription is dropped first, so only one is held per fragment. render
        // ignores every event.
        this.stateSubscription?.unsubscribe()
        this.stateSubscription = this.navigator?.subscribe(::render)

        // A new loader is created for each view, with this fragment as its host.
        this.presenter = HtmlTextLoader(requireContext(), this)

        renderImages()
    }

    /**
     * The tap does nothing unless the parent fragment is a QuestionnaireImageCameraDialog. Inside
     * apply, this refers to the dialog, so questionnaire is read from the dialog, not from this
     * fragment.
     */
    override fun onClick(view: View?) {
        (this.parentFragment as? QuestionnaireImageCameraDialog)?.apply {
            val fragment = QuestionnaireImageCameraFragment()
            val description = this.questionnaire?.questionnaireType?.let { getStringValue(it.lowerCaseName() + "_camera_message") }
            fragment.arguments = Bundle().apply {
                // The key is the type's lowerCaseName plus _camera_message. With no questionnaire
                // or type, the message put is null.
                putString("message", description)
            }
            this.showChildFragment(fragment, "camera")
        }
    }
}
