/*
 * Supplies one LineupFragment2 page per lineup, each told its position through the LINEUP_INDEX
 * argument. Weak references by position let LineupFragment reach a live page for deep-link
 * scrolling without keeping it from being collected. Behavior flag 1 is
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
 */
package app.action

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.lineup.Lineup
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

class LineupPagerAdapter(fm: FragmentManager, private val lineups: ArrayList<Lineup>) :
        FragmentStatePagerAdapter(fm, 1) {
    companion object {
        const val LINEUP_INDEX = "LINEUP_INDEX"
    }

    /**
     * Entries may point to collected fragments and are overwritten whenever a position's page is
     * created again.
     */
    var fragmentRefs = HashMap<Int, WeakReference<LineupFragment2>>()

    // Creates the page fragment and keeps a weak reference to it by position
    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putInt(LINEUP_INDEX, position)
        return LineupFragment2().apply {
            arguments = bundle
        }.also {
            fragmentRefs.put(position, WeakReference(it))
        }
    }

    /**
     * Page count follows the list given at construction.
     */
    override fun getCount() = lineups.size

    override fun getPageTitle(position: Int): CharSequence {
        return lineups[position].title
    }
}
