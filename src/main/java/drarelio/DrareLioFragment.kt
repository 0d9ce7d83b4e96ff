/*
 * Shows a registration form that collects a phone number and an optional reference number and
 * sends them through the API held in the app state. onAttach picks the auth type, onCreateView
 * inflates the data-bound layout with colors and strings from the store, and onViewCreated looks
 * up the views, wires this fragment as their click and key listener, creates the HTML loader and
 * hides fields that do not apply to the auth type. The send click shows a progress message and
 * subscribes to the create request, and the two help buttons open a help detail screen through the
 * parent fragment. onDestroyView disposes the pending request and cancels HTML downloads, so the
 * lifecycle order matters.
 */
package drarelio

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.DialogHost
import app.analytics.hide
import app.analytics.hideKeyboard
import app.helpers.openUri
import app.context.util.ChildFragmentListener
import app.context.util.ToolbarContent
import app.context.util.resolveApplication as ensureZenvatorApplication
import app.context.util.setTextOrHide
import app.databinding.FormBinding
import app.dispatch.TaskDispatcher
import app.helpers.getNavigator as getStore
import app.helpers.getStringValue
import app.lineup.CallbackAdapter
import app.rx.disposeSafely as disposeQuitely
import app.store2.AppState
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import app.rx.applySchedulers
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galtatro.R
import com.solbevia.zenvator.api.DrareLioParams
import com.solbevia.zenvator.model.Help
import com.solbevia.zenvator.reservation.DrareLioAuthType
import help.rows.HelpDetailFragment
import io.reactivex.disposables.Disposable

class DrareLioFragment : Fragment(), View.OnClickListener, View.OnKeyListener, ToolbarContent, HtmlTextHost, DialogHost {

    /**
     * Read on each access from the string store; a missing key yields an empty title rather than
     * null.
     */
    override val title2 get() = getStringValue("ticket_registration").orEmpty()
    override val menuResId: Int? get() = R.id.menu_help

    /**
     * All view fields are assigned in onViewCreated and must not be read before it has run for the
     * current view.
     */
    private lateinit var descriptionTextView: TextView
    private lateinit var referenceNumberTextInput: TextInputLayout
    private lateinit var referenceNumberEditText: TextInputEditText
    private lateinit var referenceNumberLabel: TextView
    private lateinit var phoneNumberEditText: TextInputEditText
    private lateinit var phoneNumberDescriptionTextView: TextView
    private lateinit var phoneNumberHelpButton: MaterialButton
    private lateinit var noTicketHelpButton: MaterialButton

    /**
     * Dialog reported to DialogHost; showDialog only records the dialog here and does not display
     * it.
     */
    @JvmField var alertDialog: AlertDialog? = null

    override fun getCurrentDialog(): AlertDialog? = alertDialog

    override fun showDialog(dialog: AlertDialog) {
        alertDialog = dialog
    }

    /**
     * Exists only between onViewCreated and onDestroyView, so getHtmlLoader returns null outside
     * that window.
     */
    private var loader: HtmlTextLoader? = null

    /**
     * Holds the subscription of the latest send request so onDestroyView can dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * Replaced in onAttach, so by the time the view is built it reflects the fragment arguments.
     */
    @JvmField var authType: DrareLioAuthType = DrareLioAuthType.CODE

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Without an auth type in the arguments, registration falls back to the code flow
        authType = arguments?.getParcelable<DrareLioAuthType>("auth_type")
                ?: run {
                    // Called only on the fallback path; its result is not used.
                    context.ensureZenvatorApplication()
                    DrareLioAuthType.CODE
                }
    }

    /**
     * Dispatches on view id; clicks from views without a listed id are ignored.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.ticket_registration_phone_number_help_button -> {
                // With no store item named "phone_number", a bare Help carrying only that name is
                // passed on, so the detail screen still opens.
                val help = findHelp("phone_number") ?: Help(name = "phone_number")
                (parentFragment as? ChildFragmentListener)?.showChildFragment(HelpDetailFragment().also { it.withHelp(help) }, "help")
            }

            R.id.ticket_registration_no_ticket_help_button -> {
                val help = findHelp("no_ticket") ?: Help(name = "no_ticket")
                (parentFragment as? ChildFragmentListener)?.showChildFragment(HelpDetailFragment().also { it.withHelp(help) }, "help")
            }

            R.id.ticket_registration_send_button -> {
                // Without a context or an API client the click does nothing and no progress
                // message is shown.
                val context = context ?: return
                val client = (getStore()?.state as AppState?)?.api ?: return
                val phoneNumber = phoneNumberEditText.text.toString()
                // A blank phone number, e.g. "   ", stops the send here; the reference number has
                // no such check and may be sent empty.
                if (phoneNumber.isBlank()) return

                val referenceNumber = referenceNumberEditText.text.toString()

                // The progress message is shown before the request starts, with an empty second
                // text.
                showMessage(context, context.getString(R.string.ticket_registration_progress), "")
                // The auth type goes with both numbers; results are delivered through
                // applySchedulers to TaskDispatcher on success and to CallbackAdapter on error.
                disposable = client.drareLioApi.createDrareLio(DrareLioParams(authType, phoneNumber, referenceNumber))
                        .applySchedulers()
                        .subscribe(TaskDispatcher(this), CallbackAdapter(this, context))
            }
        }
    }

    override fun getHtmlLoader(): HtmlTextLoader? = loader

    override fun onLinkClick(widget: TextView, uri: Uri) {
        openUri(uri)
    }

    override fun onImageLoaded() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding: FormBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_registration, container, false)
        val store = getStore()
        // Colors and strings are null when no store is reachable; the binding receives them as is.
        binding.setColors((store?.state as AppState?)?.colors)
        binding.setStrings((store?.state as AppState?)?.strings)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here keeps request callbacks from reaching a destroyed view, and cancelling
        // downloads stops pending HTML image loads.
        disposable?.disposeQuitely()
        disposable = null
        loader?.cancelDownloads()
        loader = null
    }

    /**
     * The key action is not checked, so Enter on the phone field hides the keyboard on both down
     * and up events and consumes them; every other key or field returns false and keeps default
     * handling.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_ENTER -> {
                when (v?.id) {
                    R.id.ticket_registration_reference_number_edit_text -> {
                    }
                    R.id.ticket_registration_phone_number_edit_text -> {
                        phoneNumberEditText.hideKeyboard()
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        descriptionTextView = view.findViewById(R.id.ticket_registration_description)
        referenceNumberTextInput = view.findViewById(R.id.ticket_registration_reference_number_text_input)
        referenceNumberEditText = view.findViewById<TextInputEditText>(R.id.ticket_registration_reference_number_edit_text).apply {
            setOnKeyListener(this@DrareLioFragment)
        }
        referenceNumberLabel = view.findViewById(R.id.ticket_registration_reference_number_label)
        phoneNumberEditText = view.findViewById<TextInputEditText>(R.id.ticket_registration_phone_number_edit_text).apply {
            setOnKeyListener(this@DrareLioFragment)
        }
        phoneNumberDescriptionTextView = view.findViewById(R.id.ticket_registration_phone_number_description)
        phoneNumberHelpButton = view.findViewById<MaterialButton>(R.id.ticket_registration_phone_number_help_button).apply {
            setOnClickListener(this@DrareLioFragment)
        }
        noTicketHelpButton = view.findViewById<MaterialButton>(R.id.ticket_registration_no_ticket_help_button).apply {
            setOnClickListener(this@DrareLioFragment)
        }
        // The send button is not kept in a field because only its click is needed.
        view.findViewById<MaterialButton>(R.id.ticket_registration_send_button).setOnClickListener(this)

        // Without a context the loader is not created and neither the description text nor the
        // auth-type visibility below is applied.
        val context = context ?: return
        loader = HtmlTextLoader(context, this)
        setHtmlText(descriptionTextView, getStringValue("ticket_registration_description"))

        // CODE hides the phone help and description; REFERENCE_HUMBER hides the reference number
        // label and input and gives the phone help button its configured text.
        when (authType) {
            DrareLioAuthType.CODE -> {
                phoneNumberHelpButton.hide()
                phoneNumberDescriptionTextView.hide()
            }
            DrareLioAuthType.REFERENCE_HUMBER -> {
                referenceNumberLabel.hide()
                referenceNumberTextInput.hide()
                phoneNumberHelpButton.setTextOrHide(getStringValue("ticket_registration_phone_number_help"))
            }
        }

        noTicketHelpButton.setTextOrHide(getStringValue("ticket_registration_no_ticket_help"))

    }

    /**
     * Returns the first help item whose name equals the key, or null when the store, state, help,
     * its items or a match is missing.
     */
    private fun findHelp(key: String): Help? {
        return (getStore()?.state as AppState?)?.help?.items?.find { it.name == key }
    }

    companion object {
    }
}
