/*
 * Shows a confirmation screen for a captured photo inside a QuestionnaireImageCameraDialog,
 * reading that parent's bitmap and capture time to fill a preview. Texts come from string keys
 * built from the questionnaire's type, and a toggle button must be checked before the next button
 * is enabled. onViewCreated wires the click listeners, subscribes to the navigator and creates the
 * HTML loader, and onDestroyView releases both. Pressing next hands the parent dialog's bitmaps
 * and time to the dialog's own parent when that parent is a PhotoCaptureCallback.
 */
package questionnaire2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.applyPrimaryStyle
import app.analytics.applyTertiaryStyle
import app.analytics.loadIcon
import app.context.util.ToolbarContent
import app.context.util.dpToPx
import app.context.util.imageByName
import app.context.util.setTextOrHide
import app.databinding.FourLabelBinding
import app.helpers.formatImageTakenAt
import app.helpers.getStringValue
import app.helpers.navigator
import app.redux.Subscription
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.Questionnaire
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState

/**
 * Acts as its own click listener, so onClick tells the two buttons apart by view id.
 */
class QuestionnaireImageConfirmFragment : Fragment(), ToolbarContent, HtmlTextHost, View.OnClickListener {

    companion object

    private var questionnaire: Questionnaire? = null
    /**
     * Whether the user ticked the confirmation; it starts false, so next is disabled until the
     * first toggle.
     */
    private var checked: Boolean = false
    /**
     * Exists only between onViewCreated and onDestroyView; getHtmlLoader returns null outside that
     * window.
     */
    private var presenter: HtmlTextLoader? = null
    private var subscription: Subscription? = null

    override val title2: String get() {
        // Falls back to an empty title when the string key resolves to null.
        return getStringValue("questionnaire_image_confirm") ?: ""
    }

    lateinit var previewImageView: ImageView
    lateinit var previewDateTextView: TextView
    lateinit var confirmTitleTextView: TextView
    lateinit var confirmSubtitleTextView: TextView
    lateinit var confirmContentTextView: TextView
    lateinit var confirmCheckButton: MaterialButton
    lateinit var nextButton: MaterialButton

    /**
     * Safe to call repeatedly; it redraws every view from the parent dialog, the questionnaire and
     * the checked flag.
     */
    fun updateViews() {
        (parentFragment as? QuestionnaireImageCameraDialog)?.let { cameraFragment ->
            cameraFragment.bitmap?.let {
                previewImageView.setImageBitmap(it)
                // With a bitmap, the width matches the parent and the height wraps, and adjusted
                // bounds keep the photo's aspect ratio.
                previewImageView.adjustViewBounds = true
                previewImageView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } ?: run {
                previewImageView.setImageDrawable(null)
                // Without a bitmap, the preview keeps a fixed 240 dp height, converted to pixels
                // for the current screen density.
                previewImageView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    requireContext().dpToPx(240f).toInt()
                )
            }
            // Passes null when the parent has no capture time.
            previewDateTextView.setTextOrHide(
                cameraFragment.takenAt?.let { takeAt ->
                    takeAt.formatImageTakenAt(requireContext())
                }
            )
        }
        // If the questionnaire or its type is null, every one of these keys yields null.
        confirmTitleTextView.setTextOrHide(getLocalizedText("confirm_title"))
        confirmSubtitleTextView.setTextOrHide(getLocalizedText("confirm_subtitle"))
        confirmContentTextView.setTextOrHide(getLocalizedText("confirm_content"))
        confirmCheckButton.setTextOrHide(getLocalizedText("confirm_check"))
        // The icon, enabled state and button style all follow the checked flag, so the screen
        // cannot show a checked box next to a disabled button.
        if (checked) {
            confirmCheckButton.loadIcon(requireContext().imageByName("checkbox_checked"))
            nextButton.isEnabled = true
            nextButton.applyPrimaryStyle()
        } else {
            confirmCheckButton.loadIcon(requireContext().imageByName("checkbox_unchecked"))
            nextButton.isEnabled = false
            nextButton.applyTertiaryStyle()
        }
        nextButton.text = getStringValue("done_button")
    }

    private fun getLocalizedText(suffix: String): String? {
        // Builds the key as the type's lowerCaseName() plus an underscore and the suffix; a type
        // named "skin" with suffix "confirm_title" looks up "skin_confirm_title".
        return questionnaire?.questionnaireType?.let { questionnaireType ->
            getStringValue(questionnaireType.lowerCaseName() + "_" + suffix)
        }
    }

    // This screen does not react to store updates.
    private fun render(event: AppEvent, state: AppState) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read on attach so the questionnaire is available before the view is built.
        questionnaire = arguments?.getParcelable("QUESTIONNAIRE")
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.questionnaire_image_confirm_check_button -> {
                // Flips the flag and redraws, so each tap alternates between the checked and
                // unchecked states.
                checked = !checked
                updateViews()
            }
            // Nothing happens unless this fragment sits in a QuestionnaireImageCameraDialog whose
            // own parent implements PhotoCaptureCallback.
            R.id.questionnaire_image_confirm_next_button -> {
                (parentFragment as? QuestionnaireImageCameraDialog)?.let { cameraFragment ->
                    (cameraFragment.parentFragment as? PhotoCaptureCallback)?.onPhotoCaptured(
                        cameraFragment,
                        cameraFragment.bitmap,
                        cameraFragment.originalBitmap,
                        cameraFragment.takenAt
                    )
                }
            }
        }
    }

    // HtmlTextHost
    override fun getHtmlLoader(): HtmlTextLoader? {
        return presenter
    }

    override fun onImageLoaded() {
        // Redraws once a loaded image arrives.
        updateViews()
    }

   override fun onLinkClick(widget: TextView, uri: Uri) {
        // Wraps the tapped URI in a DeepLink with the system opener; nothing is dispatched when
        // navigator is null.
        navigator?.dispatch(Action.OpenUrlAction(DeepLink(uri.toString(), DeepLink.DeepLinkOpener.SYSTEM)))
    }

    // Fragment
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FourLabelBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_questionnaire_image_confirm,
            container,
            false
        )
        // Passes the navigator's current colors to the binding; this is null when there is no
        // navigator.
        binding.colors = navigator?.state?.colors
        val view = binding.root
        activity ?: return view
        // These lookups assign the lateinit views that updateViews and onViewCreated read later.
        previewImageView = view.findViewById(R.id.questionnaire_image_confirm_preview_image)
        previewDateTextView = view.findViewById(R.id.questionnaire_image_confirm_preview_date)
        confirmTitleTextView = view.findViewById(R.id.questionnaire_image_confirm_title)
        confirmSubtitleTextView = view.findViewById(R.id.questionnaire_image_confirm_subtitle)
        confirmContentTextView = view.findViewById(R.id.questionnaire_image_confirm_content)
        confirmCheckButton = view.findViewById(R.id.questionnaire_image_confirm_check_button)
        nextButton = view.findViewById(R.id.questionnaire_image_confirm_next_button)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops store callbacks and pending downloads once the view is gone, so nothing touches
        // views that no longer exist.
        subscription?.unsubscribe()
        subscription = null
        presenter?.cancelDownloads()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmCheckButton.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        // Drops any earlier subscription first, so repeated view creation never leaves two active
        // subscriptions.
        subscription?.unsubscribe()
        subscription = navigator?.subscribe(::render)
        presenter = HtmlTextLoader(requireContext(), this)
        // Runs last, because it needs the views from onCreateView.
        updateViews()
    }

}
