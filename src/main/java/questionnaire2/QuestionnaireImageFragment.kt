package questionnaire2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.util.DatePickerFragment
import app.context.util.DatePickerListener
import app.context.util.ToolbarContent
import app.context.util.color
import app.context.util.colorByName
import app.databinding.QuestionnaireImageBindingImpl as FragmentQuestionnaireImageBinding
import app.context.util.dpToPx
import app.helpers.getZenvatorApplication
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.redux.Subscription
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.SpacingItemDecoration
/* Left out for now (see README), with the admission flow:
import admission.AdmissionFragment
*/
import questionnaire.QuestionnaireDialogFragment
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.Questionnaire
import com.solbevia.zenvator.model.QuestionnaireResult
import com.solbevia.zenvator.model.QuestionnaireType
import app.store2.Action
import app.store2.AppState
import java.util.Calendar
import java.util.Date

internal class QuestionnaireImageFragment : Fragment(), ToolbarContent, ImageItemListener,
    HtmlTextHost, DatePickerListener, View.OnClickListener,
    PhotoCaptureCallback {

    var questionnaire: Questionnaire? = null
    var result: QuestionnaireResult? = null
    var confirmed = false
    var dateValue: String? = null
    var imageBitmap: Bitmap? = null

    val items = ArrayList<ImageItem>()

    lateinit var recyclerView: RecyclerView
    lateinit var doneButton: MaterialButton
    var cameraHelper: HtmlTextLoader? = null
    var subscription: Subscription? = null

    override val title2: String get() = questionnaire?.title ?: ""

    //
    // Lifecycle
    //

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Same argument keys that onImageClicked passes on to the camera dialog.
        questionnaire = arguments?.getParcelable("QUESTIONNAIRE")
        result = arguments?.getParcelable("RESULT")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding: FragmentQuestionnaireImageBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_image, container, false)
        binding.colors = (getNavigator()?.state as AppState?)?.colors

        val root = binding.root
        val activity: Activity? = activity
        if (activity == null) {
            return root
        }

        recyclerView = root.findViewById(R.id.questionnaire_image_recycler_view)
        doneButton = root.findViewById(R.id.questionnaire_image_done_button)
        doneButton.setOnClickListener(this)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the subscription and pending loads here keeps late callbacks such as
        // onImageLoaded from re-rendering into a destroyed view.
        subscription?.unsubscribe()
        subscription = null

        cameraHelper?.cancelDownloads()
        cameraHelper = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A recreated view must not leave the earlier subscription active alongside the new one.
        subscription?.unsubscribe()
        // Store updates need no handling on this screen
        subscription = getNavigator()?.subscribe { _, _ -> }
        cameraHelper = HtmlTextLoader(requireContext(), this)

        val context = view.context
        val layoutManager = LinearLayoutManager(context)
        val adapter = QuestionnaireImageAdapter(items, this, this)
        recyclerView.setHasFixedSize(false)

        val margin16 = recyclerView.dpToPx(16f).toInt()
        recyclerView.addItemDecoration(SpacingItemDecoration(margin16))
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        render()
    }

    fun render() {
        val context = requireContext()
        val questionnaire = questionnaire ?: return
        val result = result ?: return
        // The list is rebuilt from the result on every render and then redrawn as a whole.
        items.clear()
        items.add(ImageItem.HeaderItem(getLocalizedString("description")))

        // The stored answer overwrites dateValue on every render, so it becomes null again when
        // the result has no date answer.
        result.findAnswer("date")?.value
            .let { dateValue = it }

        if (questionnaire.questionnaireType === QuestionnaireType.VACCINATION_CERT) {
            items.add(
                if (dateValue != null) {
                    ImageItem.InfoItem(getLocalizedString("date"), dateValue)
                } else {
                    ImageItem.InfoItem(
                        getLocalizedString("date"),
                        getStringValue("questionnaire_unselected")
                    )
                }
            )
        }

        // The previous bitmap is recycled before the stored one is reloaded, so every render frees
        // whatever imageBitmap held at that point, including one assigned just before the call.
        imageBitmap?.run {
            if (!isRecycled) {
                recycle()
            }
        }

        imageBitmap = (getNavigator()?.state as AppState?)?.stores?.preferenceStore
            ?.loadBitmap(requireContext(), result.toSummary(), "image")
        result.findAnswer("image").let {
            items.add(
                ImageItem.ImageEntryItem(
                    imageBitmap, it?.createdAt,
                    getLocalizedString("image_description")
                )
            )
        }

        confirmed = result.findAnswer("confirmed")?.value == "true"

        recyclerView.adapter?.notifyDataSetChanged()

        // A vaccination certificate also needs a chosen date before the done button is enabled;
        // other types need only the image and the confirmation.
        val enabled = if (questionnaire.questionnaireType === QuestionnaireType.VACCINATION_CERT) {
            imageBitmap != null && confirmed && dateValue != null
        } else {
            imageBitmap != null && confirmed
        }

        doneButton.text = getStringValue("done")
        doneButton.isEnabled = enabled

        if (enabled) {
            doneButton.setTextColor(context.colorByName("textColorPrimary")
                    ?: context.color(R.color.textColorPrimary))
            doneButton.setBackgroundColor(context.colorByName("colorPrimary")
                    ?: context.color(R.color.colorPrimary))
        } else {
            doneButton.setTextColor(context.colorByName("textColorTertiary")
                    ?: context.color(R.color.textColorTertiary))
            doneButton.setBackgroundColor(context.colorByName("windowBackgroundTint")
                    ?: context.color(R.color.windowBackgroundTint))
        }
    }

    fun getLocalizedString(textId: String): String? {
        val questionnaire = questionnaire ?: return null
        val questionnaireType = questionnaire.questionnaireType ?: return null
        // Builds a key from the lower-cased type name, e.g. VACCINATION_CERT with "date" looks up
        // "vaccination_cert_date". Returns null when no questionnaire or type is set.
        return getStringValue(questionnaireType.name.lowercase() + "_" + textId)
    }

    override val menuResId: Int? get() = null

    //
    // ImageItemListener
    //

    override fun onConfirmClicked(item: ImageItem.ConfirmItem) {
        confirmed = !confirmed
        // Stored as the strings "true"/"false"; render reads confirmed back only by comparing with
        // "true".
        result?.upsertAnswer("confirmed", if (confirmed) "true" else "false", null)
        render()
    }

    override fun onImageClicked(item: ImageItem.ImageEntryItem) {
        val questionnaire = questionnaire ?: return
        val result = result ?: return

        QuestionnaireImageCameraDialog()
            .apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "QUESTIONNAIRE",
                        questionnaire
                    )
                    putParcelable("RESULT", result)
                }
            }
            .show(childFragmentManager, "questionnaire_image_camera_dialog")
    }

    override fun onInfoClicked(item: ImageItem.InfoItem) {
        val context = context ?: return
        val answer = result?.findAnswer("date")
        val fragmentManager = parentFragmentManager
        val datePickerFragment = DatePickerFragment()
        val cal = Calendar.getInstance()
        // This is the same locale date format that onDateChosen writes with, so stored dates can
        // be parsed back here.
        val dateFormat = DateFormat.getDateFormat(context)
        // With no stored answer an empty string is parsed. That fails and is caught, so the picker
        // opens on today's date.
        val date =
            try {
                dateFormat.parse(answer?.value ?: "")
            } catch (e: Throwable) {
                null
            }

        cal.time = date ?: Date()
        datePickerFragment.setDate(
            0,
            cal[Calendar.YEAR],
            cal[Calendar.MONTH],
            cal[Calendar.DAY_OF_MONTH],
        )
        // The picker reports back through its target fragment, which is how onDateChosen reaches
        // this fragment.
        @Suppress("DEPRECATION")
        datePickerFragment.setTargetFragment(this, 0)
        datePickerFragment.show(fragmentManager, null)
    }

    //
    // HtmlTextHost
    //

    override fun getHtmlLoader() = cameraHelper

    override fun setHtmlText(textView: TextView, html: String?) {
        super<HtmlTextHost>.setHtmlText(textView, html)
    }

    override fun setPlainText(textView: TextView, text: String?) {
        super<HtmlTextHost>.setPlainText(textView, text)
    }

    override fun onImageLoaded() {
        render()
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        getNavigator()?.dispatch(
            Action.OpenUrlAction(
                DeepLink(
                    uri.toString(),
                    DeepLink.DeepLinkOpener.SYSTEM
                )
            )
        )
    }

    //
    // DatePickerListener
    //

    override fun onDateChosen(requestCode: Int, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val context = context ?: return
        val cal = Calendar.getInstance()
        // Calendar.set(year, month, day): the month is zero-based, as the picker delivers it, and
        // the current time of day is kept.
        cal[year, monthOfYear] = dayOfMonth
        val dateFormat = DateFormat.getDateFormat(context)
        val value = dateFormat.format(cal.time)
        dateValue = value
        result?.upsertAnswer("date", value, null)
        render()
    }

    //
    // PhotoCaptureCallback
    //

    override fun onPhotoCaptured(
        dialog: QuestionnaireImageCameraDialog,
        bitmap: Bitmap?,
        thumbnail: Bitmap?,
        date: Date?,
    ) {
        val result = result ?: return

        // If the bitmap or the date is missing, nothing is stored and the dialog stays open.
        bitmap ?: return
        date ?: return

        imageBitmap = bitmap

        (getNavigator()?.state as AppState?)?.stores?.preferenceStore?.writeBitmap(
            requireContext(),
            bitmap,
            result.toSummary(),
            "image_local"
        )
        result.upsertAnswer("image", "true", null, date)
        // A fresh capture also counts as confirmed, so the user does not have to confirm again.
        result.upsertAnswer("confirmed", "true", null)

        render()
        dialog.dismiss()
    }

    override fun onClick(view: View?) {
        // The screen is popped even when no result is set.
        parentFragmentManager.popBackStack()
        result ?: return
/* Left out for now (see README): the admission flow's hand-on of the result.
        (parentFragment as? AdmissionFragment)?.getZenvatorApplication()
*/
        // in the questionnaire dialog the answers go to its controller, which stores them for sending
        (parentFragment as? QuestionnaireDialogFragment)?.presenter?.submitResult(result!!)
    }

    companion object {

    }
}
