/*
 * Slide-up dialog fragment whose title, message and two button labels travel in its arguments
 * bundle. configure writes them and returns the same instance for chaining into show. onAttach
 * reads them back, onCreateView looks up the views, and onViewCreated binds the texts and click
 * listeners. Button taps are forwarded to a parent fragment implementing SlideUpDialogListener;
 * onClick never dismisses, so the listener decides by calling dismissDialog.
 */
package app.ui.zenvator

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.context.util.setTextOrHide
import com.google.android.material.button.MaterialButton
import com.galtatro.R

/**
 * Dialog-Fragment that slides up from the bottom.
 * <pre class="prettyprint">
 * configure(title, message, primaryButton, secondaryButton)
 *   .show(parentFragmentManager, "tag")
 * </pre>
 */
class SlideUpDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Argument keys shared by configure and onAttach; both must use the same key for a text to
     * round-trip.
     */
    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_PRIMARY_TITLE = "primary_buton_title"
        private const val ARG_SECONDARY_TITLE = "secondary_buton_title"
    }

    /**
     * Bundle arguments
     */
    private var title: String? = null
    private var message: String? = null
    private var primaryButtonTitle: String? = null
    private var secondaryButtonTitle: String? = null

    /**
     * [TextView]'s and [MaterialButton]'s
     */
    lateinit var titleTextView: TextView
    lateinit var messageTextView: TextView
    lateinit var primaryButton: MaterialButton
    lateinit var secondaryButton: MaterialButton

    /** Closes the dialog (its listener's calls). */
    fun dismissDialog() = dismiss()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dg = super.onCreateDialog(savedInstanceState)
        // Tapping outside leaves the dialog open.
        dg.setCanceledOnTouchOutside(false)
        return dg
    }

    /**
     * Configure text set
     */
    fun configure(
        title: String? = null,
        message: String? = null,
        primaryButtonTitle: String? = null,
        secondaryButtonTitle: String? = null
    ) = this.also {
        // The framework restores arguments when the fragment is recreated and onAttach reads them
        // again, so the texts survive recreation.
        it.arguments = Bundle().apply {
            putString(ARG_TITLE, title)
            putString(ARG_MESSAGE, message)
            putString(ARG_PRIMARY_TITLE, primaryButtonTitle)
            putString(ARG_SECONDARY_TITLE, secondaryButtonTitle)
        }
    }

    /**
     * Reads the dialog texts from the arguments.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A missing bundle or key leaves the field null for setTextOrHide.
        title = arguments?.getString(ARG_TITLE)
        message = arguments?.getString(ARG_MESSAGE)
        primaryButtonTitle = arguments?.getString(ARG_PRIMARY_TITLE)
        secondaryButtonTitle = arguments?.getString(ARG_SECONDARY_TITLE)
    }

    /**
     * Only a parent fragment implementing SlideUpDialogListener is told; if the dialog is shown
     * from an activity's manager, parentFragment is null and taps do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.slide_up_dialog_primary_button -> {
                (parentFragment as? SlideUpDialogListener)?.onPrimaryClick(this)
            }
            R.id.slide_up_dialog_secondary_button -> {
                (parentFragment as? SlideUpDialogListener)?.onSecondaryClick(this)
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before onCreateDialog runs, because the style is read when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.Theme_SlideUpDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // The view fields below are lateinit, so reading them before this runs throws.
        return inflater.inflate(R.layout.fragment_slide_up_dialog, null)
            .also {
                titleTextView = it.findViewById(R.id.slide_up_dialog_title)
                messageTextView = it.findViewById(R.id.slide_up_dialog_message)
                primaryButton = it.findViewById(R.id.slide_up_dialog_primary_button)
                secondaryButton = it.findViewById(R.id.slide_up_dialog_secondary_button)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onAttach, so the fields already hold the argument texts.
        titleTextView.setTextOrHide(title)
        messageTextView.setTextOrHide(message)
        primaryButton.setTextOrHide(primaryButtonTitle)
        secondaryButton.setTextOrHide(secondaryButtonTitle)

        // Both buttons share this fragment as listener; onClick tells them apart by view id.
        primaryButton.setOnClickListener(this)
        secondaryButton.setOnClickListener(this)
    }
}
