/*
 * Hosts the sign-in flow in a bottom sheet whose setup lives entirely in its arguments bundle. A
 * caller fills that bundle through withArguments; onAttach reads the federation type back,
 * onCreate applies a full-screen dialog style when asked, and onCreateView picks a child screen
 * for the type and passes it to showChildFragment. Child screens call notifyCompletion and then
 * dismiss the sheet, which dispatches an open-URL action for the stored completion link.
 */
package app.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.context.util.NavigationBottomSheet
import app.helpers.navigator
import app.lineup.Federation
import app.userverification.VerificationFragment
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.UserVerificationType
import app.store2.Action as AppAction

class AuthDialogFragment : NavigationBottomSheet() {
    companion object

    /**
     * Read from the "type" argument in onAttach, so it stays null before attach or when no type
     * was stored, and onCreateView then shows no child.
     */
    var authType: Federation? = null


    /**
     * Returns without dispatching when no completion URL was stored; a missing or null opener
     * falls back to DeepLink.DeepLinkOpener.SYSTEM.
     */
    fun notifyCompletion() {
        val url = arguments?.getString("completion_url") ?: return
        val completionOpener = arguments?.getParcelable<DeepLink.DeepLinkOpener>("completion_opener")
        navigator?.dispatch(AppAction.OpenUrlAction(DeepLink(url, completionOpener ?: DeepLink.DeepLinkOpener.SYSTEM)))
    }

    /**
     * Replaces any earlier arguments with a new bundle and returns this instance so it can be
     * chained after construction; its keys are the ones onAttach, onCreate and notifyCompletion
     * read.
     */
    @Suppress("UNUSED")
    fun withArguments(payload: Federation,
                      isFullScreen: Boolean,
                      url: String?,
                      completionOpener: DeepLink.DeepLinkOpener?) : AuthDialogFragment {

        val args = Bundle()
        args.putParcelable("type", payload)
        args.putBoolean("is_full_screen", isFullScreen)
        args.putString("completion_url", url)
        args.putParcelable("completion_opener", completionOpener)
        this.arguments = args
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.authType =  arguments?.getParcelable<Federation>("type")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean already gives false for a missing key, and the elvis covers a null bundle.
        val isFullScreen = arguments?.getBoolean("is_full_screen") ?: false
        if (isFullScreen) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.ZenvatorTheme_FullScreenDialog)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // EmptyFederation and PendingFederation get the email form, ProviderList gets the provider
        // buttons, ErrorFederation gets a verification screen set to SIGNIN, and
        // UnlinkedFederation or a null type returns the root view with no child.
        val fragment: Fragment = authType?.let {
            when(it) {
                    is Federation.EmptyFederation -> EmailSignInFragment()
                    is Federation.ProviderList -> FederationSignInFragment()
                    is Federation.PendingFederation -> EmailSignInFragment()
                    is Federation.ErrorFederation -> VerificationFragment().also { verification ->
                        verification.setVerificationType(UserVerificationType.SIGNIN)

                    }
                    is Federation.UnlinkedFederation -> null
                }
        } ?: return rootView
        // The child is added under the tag "MAIN".
        showChildFragment(fragment, "MAIN")
        return rootView
    }

}
