/*
 * Shows one text field and a button. A button tap sends the trimmed entry and the lowercased type
 * to createVerification while a progress dialog is up. The subscription is kept in request and
 * disposed when the view goes, and DialogHost's current dialog is whatever showDialog last stored.
 */
package app.userverification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.DialogHost
import app.context.util.ToolbarContent
import app.databinding.TextInputFormBinding2
import app.dispatch.TaskDispatcher
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.lineup.CallbackAdapter
import app.rx.applySchedulers
import com.galtatro.R
import com.solbevia.zenvator.api.UserVerificationParams
import com.solbevia.zenvator.model.UserVerificationType
import io.reactivex.disposables.Disposable
import java.util.Locale

/**
 * Asks for the e-mail address or phone number to verify and requests a verification code for it
 * (registration, sign-in or change, as its type says). On success CallbackAdapter kind 28 pushes
 * the confirm screen into the parent; on failure TaskDispatcher kind 25 shows the server's error.
 */
class VerificationFragment : Fragment(), DialogHost, ToolbarContent, View.OnClickListener {
    /**
     * Must be set before the button is tapped; while it is null, a tap does nothing.
     */
    var verificationType: UserVerificationType? = null
    var progressDialog: AlertDialog? = null
    private lateinit var binding: TextInputFormBinding2
    private var request: Disposable? = null

    /**
     * The property's own setter already has this JVM signature, so this function needs a different
     * JVM name.
     */
    @JvmName("useVerificationType")
    fun setVerificationType(type: UserVerificationType) {
        verificationType = type
    }

    /**
     * Empty when the string is missing.
     */
    override val title2: String
        get() = getStringValue("user_verification_title").orEmpty()

    override fun getCurrentDialog() = progressDialog

    override fun showDialog(dialog: AlertDialog) {
        progressDialog = dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_verification, container, false)
        binding.setColors(getNavigator()?.state?.colors)
        binding.setStrings(getNavigator()?.state?.strings)
        binding.button.setOnClickListener(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops a reply from reaching this fragment after its binding's view is gone.
        request?.dispose()
        request = null
    }

    override fun onClick(v: View?) {
        val api = getNavigator()?.state?.api ?: return
        val type = verificationType ?: return
        // Leading and trailing spaces are dropped, so "  abc  " is sent as "abc" and an entry of
        // only spaces sends nothing.
        val identifier = binding.inputField.text?.toString()?.trim().orEmpty()
        if (identifier.isEmpty()) return
        showMessage(requireContext(), null, requireContext().getString(R.string.progress_title))
        // Locale.ROOT keeps the lowercasing the same on every device locale; a constant named
        // SIGN_IN would be sent as sign_in.
        request = api.userVerificationApi.createVerification(type.name.lowercase(Locale.ROOT), UserVerificationParams(identifier))
            .applySchedulers()
            .subscribe(CallbackAdapter(this, type), TaskDispatcher(this))
    }

    companion object
}
