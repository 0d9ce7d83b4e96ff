package app.context.util

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.appcompat.app.ActionBar as DialogBuilder

interface BackHandlingFragment : ChildFragmentListener {
    fun onCreateToolbar(builder: DialogBuilder, inflater: LayoutInflater)

    // implementers are fragments; pops their child back stack if it has entries
    fun handleBack(): Boolean {
        // The cast throws for non-Fragment implementers; false lets the host sheet handle back
        // itself.
        with(this as Fragment) {
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
                return true
            }
            return false
        }
    }
}
