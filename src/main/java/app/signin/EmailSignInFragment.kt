/*
 * Email and password sign-in form shown as a child of AuthDialogFragment. onCreateView inflates
 * the data-bound layout with the store's colors and strings and caches the buttons and inputs.
 * onViewCreated then subscribes render to the navigator and wires the click and text listeners.
 * Every edit re-styles the submit button, which is enabled only while both fields hold text.
 * Submitting shows a progress message, calls signIn on a client built from the primary tenant and
 * dispatches SignedInAction or FailedToSignInAction. render closes the parent on Continue and
 * shows errors on FailedToSignIn, and onDestroyView releases the store subscription and the
 * pending request.
 */
package app.signin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.DialogHost
import app.context.util.color
import app.context.util.colorByName
import app.context.util.stringByName
import app.databinding.FormBinding2
import app.helpers.navigator
import app.rx.observeOnMain
import app.redux.Subscription
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.galtatro.R
import com.solbevia.zenvator.api.SignInParams
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.store2.Action as AppAction
import com.solbevia.zenvator.model.User
import io.reactivex.disposables.Disposable

class EmailSignInFragment : Fragment(), View.OnClickListener, DialogHost, TextWatcher {
    /**
     * Holds the dialog last handed over through showDialog, so the success callback can dismiss
     * it.
     */
    private var dialog: AlertDialog? = null

    override fun getCurrentDialog() = dialog

    override fun showDialog(dialog: AlertDialog) {
        this.dialog = dialog
    }
    private lateinit var submitButton: MaterialButton
    private lateinit var registrationButton: MaterialButton
    private lateinit var resetPasswordButton: MaterialButton

    private lateinit var emailTextInput: TextInputEditText
    private lateinit var passwordTextInput: TextInputEditText

    /**
     * Store subscription feeding render. It is replaced in onViewCreated and released in
     * onDestroyView.
     */
    private var subscription: Subscription? = null
    /**
     * The running sign-in call, kept so onDestroyView can dispose it if the view goes away before
     * a response.
     */
    private var signInRequest: Disposable? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.email_signin_registration_button -> {
            }
            R.id.email_signin_submit_button -> {
                // Stops if the fragment is detached, or if no navigator state or primary tenant is
                // available to build the API client.
                val parentContext = context ?: return
                val context = navigator?.state?.primaryTenant?.createClient(parentContext) ?: return
                showMessage(parentContext, parentContext.stringByName("progress_title"), "")
                // Null editor text becomes an empty string.
                val email: String = emailTextInput.text?.toString() ?: ""
                val password: String = passwordTextInput.text?.toString() ?: ""
                val params = SignInParams(email, password)
                // observeOnMain delivers both callbacks on the main thread, where the dialog is
                // dismissed and actions are dispatched.
                signInRequest = context.tvAsahiApi.signIn(params).observeOnMain().subscribe({ response ->
                    dialog?.dismiss()
                    navigator?.dispatch(AppAction.SignedInAction(User(response)))
                }, { e ->
                    navigator?.dispatch(AppAction.FailedToSignInAction(e))
                })
            }
        }
    }

    /**
     * Both inputs register this watcher, so an edit in either field re-evaluates the button.
     */
    override fun afterTextChanged(s: Editable?) {
        updateSubmitButton()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FormBinding2 = DataBindingUtil.inflate(inflater, R.layout.fragment_email_signin, container, false)
        val store = navigator?.state
        binding.setColors(store?.colors)
        binding.setStrings(store?.strings)
        val v = binding.root
        // The lateinit views are assigned here, before onViewCreated and updateSubmitButton touch
        // them.
        submitButton = v.findViewById<MaterialButton>(R.id.email_signin_submit_button)
        registrationButton = v.findViewById<MaterialButton>(R.id.email_signin_registration_button)
        resetPasswordButton = v.findViewById<MaterialButton>(R.id.email_signin_reset_password__button)
        emailTextInput = v.findViewById<TextInputEditText>(R.id.email_signin_email_input)
        passwordTextInput = v.findViewById<TextInputEditText>(R.id.email_signin_password_input)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing both here keeps render and the sign-in callbacks from reaching a destroyed
        // view.
        subscription?.unsubscribe()
        subscription = null
        signInRequest?.dispose()
        signInRequest = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first, so a recreated view does not get render twice.
        subscription?.unsubscribe()
        subscription = navigator?.subscribe(::render)

        submitButton.setOnClickListener(this)
        registrationButton.setOnClickListener(this)
        resetPasswordButton.setOnClickListener(this)
        emailTextInput.addTextChangedListener(this)
        passwordTextInput.addTextChangedListener(this)
        // Initial call so the button matches any text already in the fields.
        updateSubmitButton()
    }

    /**
     * Each colour prefers the named value from the context and falls back to the resource. For
     * example, email "a@b" with an empty password gives tertiary text on the window tint and a
     * disabled button.
     */
    private fun updateSubmitButton() {
        val context = context ?: return
        val hasInput = (!emailTextInput.text.isNullOrEmpty() && !passwordTextInput.text.isNullOrEmpty())
        if (hasInput) {
            submitButton.setTextColor(context.colorByName("textColorPrimary") ?: context.color(R.color.textColorPrimary))
            submitButton.setBackgroundColor(context.colorByName("colorPrimary") ?: context.color(R.color.colorPrimary))
            submitButton.isEnabled = true

        } else {
            submitButton.setTextColor(context.colorByName("textColorTertiary") ?: context.color(R.color.textColorTertiary))
            submitButton.setBackgroundColor(context.colorByName("windowBackgroundTint") ?: context.color(R.color.windowBackgroundTint))
            submitButton.isEnabled = false
        }
    }

    // Finishes the parent dialog when signed in and reports sign-in failures.
    private fun render(event: AppEvent, state: AppState) {
        // On Continue it notifies completion before dismissing. The safe cast skips both when the
        // parent is not an AuthDialogFragment. Other events are ignored.
        when (event) {
            is AppEvent.Continue -> {
                (parentFragment as? AuthDialogFragment)?.notifyCompletion()
                (parentFragment as? AuthDialogFragment)?.dismiss()
            }
            is AppEvent.FailedToSignIn -> {
                // Passes a null title together with the error carried by the event.
                showError(requireContext(), null, event.error)
            }
            else -> return
        }
    }
}
