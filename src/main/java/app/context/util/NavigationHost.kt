/*
 * Contract for a fragment that hosts navigation. It builds its toolbar from an ActionBar, shows
 * child fragments through ChildFragmentListener and opens DeepLink values with showUrl. When
 * handleBack returns false, nothing was popped and the caller can fall back.
 */
package app.context.util

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.appcompat.app.ActionBar as DialogBuilder
import com.solbevia.zenvator.model.DeepLink

interface NavigationHost : ChildFragmentListener {
    /**
     * Zero unless an implementer overrides it.
     */
    val backStackDepth: Int
        get() = 0
    fun onCreateToolbar(builder: DialogBuilder, inflater: LayoutInflater)

    // implementers are fragments; pops their child back stack if it has entries
    fun handleBack(): Boolean {
        // The cast throws ClassCastException if an implementer is not a Fragment.
        with(this as Fragment) {
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
                return true
            }
            return false
        }
    }
    fun showUrl(deepLink: DeepLink)
}
