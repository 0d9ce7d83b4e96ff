/*
 * Contract for showing a fragment under a tag; NavigationBottomSheet adds it to its child
 * container.
 */
package app.context.util

import androidx.fragment.app.Fragment

interface ChildFragmentListener {
    fun showChildFragment(fragment: Fragment, tag: String)
}
