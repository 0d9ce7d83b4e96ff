/*
 * Shows the signed-in user's own profile by reusing UserDetailFragment. readArguments builds the
 * shown user from the app state and does not use fragment arguments. Child screens are added to
 * user_detail_frame, and because the fragment listens to its child back stack, each push or pop
 * reapplies the toolbar. The toolbar title then comes from the child in that frame.
 */
package profile

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.context.util.MainActivity
import app.context.util.NavigationHost
import app.context.util.ToolbarContent
import app.context.util.stringByName
/* import app.extensions.Title */
import app.helpers.addFragment
import app.helpers.getNavigator
import app.profile.ProfileTarget
import app.profile.UserDetailFragment
import app.store2.AppState
import androidx.appcompat.app.ActionBar as DialogBuilder
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.PublicUser

/**
 * Shows the signed-in user's own profile; child screens are placed in the user detail frame.
 */
class MyProfileFragment : UserDetailFragment(), NavigationHost, FragmentManager.OnBackStackChangedListener {

    /**
     * Always reports a depth of 0 to navigation, whatever the child back stack holds.
     */
    override val backStackDepth: Int
        get() {
            super<NavigationHost>.backStackDepth
            return 0
        }

    override fun onBackStackChanged() {
        (context as? MainActivity)?.applyToolbarFor(this)
    }

    /**
     * Children go into the same frame that onCreateToolbar reads when it picks the title.
     */
    override fun showChildFragment(fragment: Fragment, tag: String) {
        addFragment(R.id.user_detail_frame, fragment, tag)
    }

    override fun handleBack(): Boolean = super<NavigationHost>.handleBack()

    override fun onCreateToolbar(builder: DialogBuilder, inflater: LayoutInflater) {
        val context = inflater.context
        // While a child screen is shown, the toolbar takes that screen's title.
        var title = context.stringByName("my_profile_title")
        // isAdded guards the childFragmentManager access, which throws while the fragment is not
        // attached.
        if (isAdded) {
            val child = childFragmentManager.findFragmentById(R.id.user_detail_frame)
            if (child != null) {
                // A child that is not a ToolbarContent makes the title null.
                title = (child as? ToolbarContent)?.title2
            }
        }
        builder.title = title
        builder.setDisplayHomeAsUpEnabled(false)
        activity?.invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered here, so every change to the child back stack reapplies the
        // toolbar and the title tracks the visible child.
        childFragmentManager.addOnBackStackChangedListener(this)
        profileMode = ProfileTarget.MY_PROFILE
    }

    /**
     * Deep links passed to this screen are ignored.
     */
    override fun showUrl(deepLink: DeepLink) {}

    // The shown user is always the signed-in user from the app state.
    override fun readArguments() {
        // The user is null when there is no navigator or no signed-in user.
        val appState2 = getNavigator(this)?.state as AppState?
        val internalUser2 = appState2?.user
        this.user = if (internalUser2 != null) {
            PublicUser(
                internalUser2.id,
                internalUser2.displayName,
                internalUser2.statusText,
                internalUser2.image,
                internalUser2.identities,
                null
            )
        } else {
            null
        }
    }
}
