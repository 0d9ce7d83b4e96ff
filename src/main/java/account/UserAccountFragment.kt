package account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.util.NavigationBottomSheet

/**
 * Account screen of the signed-in user; the account list is shown as a child fragment.
 */
class UserAccountFragment : NavigationBottomSheet() {
    companion object {}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container view must exist before a child fragment can be placed in it.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        showChildFragment(UserAccountFragment2(), "USER_ACCOUNT")
        return view
    }
}
