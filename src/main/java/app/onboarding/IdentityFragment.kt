/*
 * Bottom sheet that reads a Federation from its "type" argument when attached and, when its view
 * is created, embeds a child fragment picked by that value's subtype. Pending and empty show email
 * sign-in, error shows verification set to registration, and a provider list shows registration.
 */
package app.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.util.NavigationBottomSheet
import app.lineup.Federation
import app.signin.EmailSignInFragment
import app.userverification.VerificationFragment
import com.solbevia.zenvator.model.UserVerificationType

class IdentityFragment : NavigationBottomSheet() {
    private var identityType: Federation? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is read in onAttach so the value is set before onCreateView runs; a missing
        // argument leaves it null.
        identityType = arguments?.getParcelable("type")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val fragment = when (identityType) {
            null -> null
            is Federation.UnlinkedFederation -> null
            is Federation.PendingFederation -> EmailSignInFragment()
            is Federation.ErrorFederation -> VerificationFragment().apply {
                setVerificationType(UserVerificationType.REGISTRATION)
            }
            is Federation.EmptyFederation -> EmailSignInFragment()
            is Federation.ProviderList -> RegistrationFragment()
        }
        // The null and unlinked cases embed no child, so only the base sheet's view appears.
        if (fragment != null) showChildFragment(fragment, "MAIN")
        return view
    }

    companion object
}
