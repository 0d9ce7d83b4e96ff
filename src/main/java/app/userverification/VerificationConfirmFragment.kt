/*
 * Shows a user verification's description with a button that requests a verification for the
 * stored identifier. It then confirms that verification when the app later receives a link
 * carrying a verification code. The type and verification come from fragment arguments in
 * onAttach. onClick starts the request, while render stays subscribed to navigator events from
 * onViewCreated until onDestroyView and watches for OpenUrl events that resolve to a verification
 * destination. Both network calls show a progress message first; their callbacks dismiss the
 * dialog held through DialogHost, then pop the back stack on success or hand the error to
 * CallbackAdapter. Leaving via the toolbar Up button or the hardware back key asks for
 * confirmation first.
 */
package app.userverification

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.api.UserVerificationConfirmParams
import com.solbevia.zenvator.api.UserVerificationParams
import com.solbevia.zenvator.model.UserVerification
import com.solbevia.zenvator.model.UserVerificationType
import app.databinding.ResendBinding as FragmentUserVerificationConfirmBinding
import app.analytics.DialogHost
import app.helpers.getNavigator
import app.lineup.CallbackAdapter
import app.helpers.getStringValue
import app.lineup.Destination
import app.lineup.LinkTarget
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.rx.applySchedulers
import app.redux.Subscription
import app.context.util.ToolbarContent
import app.context.util.setTextOrHide
import app.store2.Action
import com.solbevia.zenvator.model.User
import java.util.Locale

class VerificationConfirmFragment : Fragment(), DialogHost, View.OnClickListener, ToolbarContent {
    private lateinit var textView: TextView
    private lateinit var button: MaterialButton
    private var subscription: Subscription? = null
    private var verificationType: UserVerificationType? = null
    private var verification: UserVerification? = null
    /**
     * This is only assigned through showDialog, so every dismiss call in the callbacks acts on the
     * dialog that was last handed in, or does nothing if none was.
     */
    private var dialog: AlertDialog? = null

    override fun getCurrentDialog() = dialog

    override fun showDialog(dialog: AlertDialog) {
        this.dialog = dialog
    }

    /**
     * Falls back to an empty title when no string value exists for the key.
     */
    override val title2 get() = getStringValue("user_verification_confirm_title").orEmpty()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Either argument can be missing and stay null. The request and confirm paths then return
        // early, while the back alert falls back to the REGISTRATION type.
        verificationType =
            arguments?.getParcelable<UserVerificationType>("verification_type")
        verification =
            arguments?.getParcelable<UserVerification>("verification")
    }

    override fun onClick(v: View?) {
        val viewId = v?.getId()
        when {
            viewId == R.id.user_verification_confirm_button -> {
                val api = getNavigator()?.state?.api ?: return

                // The enum name is lowercased with Locale.ROOT so the path segment does not depend
                // on the device language; for example, REGISTRATION becomes "registration".
                val type = verificationType?.name?.lowercase(Locale.ROOT) ?: return
                val identifier = verification?.identifier ?: return

                val context = requireContext()
                // The progress message is shown only after all three early returns pass, so a
                // missing api, type or identifier leaves the screen unchanged.
                showMessage(context, null, requireContext().getString(R.string.progress_title))
                api.userVerificationApi.createVerification(
                    type,
                    UserVerificationParams(identifier)
                )
                    .applySchedulers()
                    .subscribe(
                        this::onRequestVerificationSuccess,
                        this::onRequestVerificationError
                    )
            }
        }
    }


    private fun onRequestVerificationSuccess(response: Any) {
        dialog?.dismiss()
        // After a successful request, the user leaves this screen.
        parentFragmentManager.popBackStack()
    }

    private fun onRequestVerificationError(error: Throwable) {
        dialog?.dismiss()
        // The context is null-checked because the response can arrive after the fragment has been
        // detached.
        context?.let { CallbackAdapter(this, it).accept(error) }
    }

    private fun onConfirmVerificationSuccess(
        response: Any,
        type: UserVerificationType,
        context: Context,
        typeName: String
    ) {
        dialog?.dismiss()
        // The confirmed user: signed in, registered or with the changed identifier, as the type says
        val user = User(response as com.solbevia.zenvator.api.APIResource<com.solbevia.zenvator.api.APIResourceData<com.solbevia.zenvator.api.UserAttributes, com.solbevia.zenvator.api.UserRelationships>, List<com.solbevia.zenvator.api.APIResourceData<com.solbevia.zenvator.model.UserProperty, com.solbevia.zenvator.api.Nothing>>, com.solbevia.zenvator.api.Nothing>)
        // The when over the enum covers all three types, so each confirmed type dispatches exactly
        // one matching action before the screen is popped.
        getNavigator()?.dispatch(when (type) {
            UserVerificationType.SIGNIN -> Action.SignedInAction(user)
            UserVerificationType.REGISTRATION -> Action.Registered(user)
            UserVerificationType.CHANGE -> Action.ModifiedIdentifier(user)
        })
        parentFragmentManager.popBackStack()
    }

    private fun onConfirmVerificationError(error: Throwable, context: Context) {
        dialog?.dismiss()
        // Unlike the request error path, this one uses the context captured when the link arrived,
        // not the fragment's current context.
        CallbackAdapter(this, context).accept(error)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentUserVerificationConfirmBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_user_verification_confirm, container, false)
        // Colors and strings come from the navigator state at inflation time. If there is no
        // navigator, both bindings are null.
        binding.colors = getNavigator()?.state?.colors
        binding.strings = getNavigator()?.state?.strings
        val v = binding.root

        textView =
            v.findViewById(R.id.user_verification_confirm_text)

        button =
            v.findViewById<MaterialButton>(R.id.user_verification_confirm_button)

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops render from receiving events while the fragment has no view.
        subscription?.dispose()
        subscription = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val context = requireContext()
        val type = verificationType
            ?: UserVerificationType.REGISTRATION
        val typeName = type.name.lowercase(Locale.ROOT)
        return when (item.itemId) {
            android.R.id.home -> {
                showConfirmDialog(
                    context = context,
                    title = null,
                    message = getStringValue("user_verification_confirm_${typeName}_back_alert")
                )
                    .subscribe { back ->
                        if (back) {
                            parentFragmentManager.popBackStack()
                        }
                    }
                // Up is consumed even if the user declines, so the default Up navigation never
                // runs; the screen closes only when the dialog emits true.
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is disposed before subscribing again, so a recreated view does
        // not stack a second render callback.
        subscription?.dispose()
        subscription = getNavigator()?.subscribe(::render)

        button.setOnClickListener(this)
        // The description text comes from the verification argument and is hidden when it is
        // missing.
        textView.setTextOrHide(verification?.description)

        val context = this.context
        if (context != null) {
            val type = verificationType
                ?: UserVerificationType.REGISTRATION
            val typeName = type.name.lowercase(Locale.ROOT)

            // The root view must be focusable and focused to receive the key events handled below.
            this.view?.setFocusableInTouchMode(true)
            this.view?.requestFocus()
            this.view?.setOnKeyListener { view, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back arrives as a DOWN and then an UP event. The DOWN is consumed without
                    // action, so the alert opens once, on UP, and the system never handles back on
                    // its own here.
                    if (event.action != KeyEvent.ACTION_UP) return@setOnKeyListener true
                    showConfirmDialog(
                        context = context,
                        title = null,
                        message = getStringValue("user_verification_confirm_${typeName}_back_alert")
                    )
                        .subscribe { back ->
                            if (back) {
                                parentFragmentManager.popBackStack()
                            }
                        }
                    return@setOnKeyListener true
                }
                // Keys other than back are left to normal handling.
                false
            }
        }
    }

    // Confirms the verification when an opened link points to a verification code.
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.OpenUrl -> {
                val url = event.url
                val context = requireContext()
                // Only an internal app link to a UserVerification destination starts confirmation.
                // Every other URL or event is ignored.
                val link = url.resolveRoute(context)
                when (link) {
                    is LinkTarget.InternalApp -> {
                        when (val dest = link.link) {
                            is Destination.UserVerification -> {
                                val vid = dest.id
                                val code = dest.code
                                val context = requireContext()
                                // The confirm call uses a client created from the primary tenant,
                                // whereas the request in onClick uses the state's api.
                                val api = getNavigator()?.state?.primaryTenant?.createClient(context)
                                    ?: return
                                // Without a verification type, the link is ignored and no progress
                                // message is shown.
                                val selectedType = verificationType ?: return
                                val type = selectedType.name.lowercase(Locale.ROOT)
                                val params = UserVerificationConfirmParams(code ?: "")
                                // The progress message is shown only after the client and type
                                // checks pass, so both callbacks find a dialog to dismiss.
                                showMessage(requireContext(), null, requireContext().getString(R.string.progress_title))
                                api.userVerificationApi.confirmVerification(
                                    type,
                                    vid,
                                    params
                                )
                                    .applySchedulers()
                                    .subscribe(
                                        { ev -> onConfirmVerificationSuccess(ev, selectedType, context, type) },
                                        { error -> onConfirmVerificationError(error, context) }
                                    )
                            }
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    companion object
}
