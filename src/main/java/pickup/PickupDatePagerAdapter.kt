/*
 * Supplies one PickupDateFragment per category and passes the category in the fragment's
 * arguments. Tab titles are built from each category's title and subtitle.
 */
package pickup

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.solbevia.zenvator.model.PickupDateCategory
import java.lang.ref.WeakReference

class PickupDatePagerAdapter(
    fragmentManager: FragmentManager,
    private val categories: List<PickupDateCategory>

) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Weak references to created pages, keyed by position; getItem overwrites an entry when it
     * recreates that page.
     */
    var fragmentRefs = HashMap<Int, WeakReference<PickupDateFragment>>()

    /**
     * FragmentPagerAdapter calls this only for a position whose fragment the manager does not
     * already hold.
     */
    override fun getItem(pos: Int): Fragment {
        val fragment = PickupDateFragment()
        val category = categories[pos]
        val args = Bundle()
        args.putParcelable("pickup_date_category", category)
        fragment.arguments = args
        fragmentRefs[pos] = WeakReference(fragment)
        return fragment
    }

    override fun getCount() = categories.size

    override fun getPageTitle(position: Int): CharSequence? {
        val category = categories[position] ?: return ""
        // Joins title and subtitle with a space when both exist, so title "Today" and subtitle
        // "10:00" give "Today 10:00". Either one alone is used as is, and neither gives an empty
        // title.
        return when {
            category.title != null -> {
                if (category.subtitle != null) {
                    "${category.title} ${category.subtitle}"
                } else {
                    category.title
                }
            }
            category.subtitle != null -> category.subtitle
            else -> ""
        }
    }

}
