package app.mytimetable

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solbevia.zenvator.model.FestivalDate
import java.lang.ref.WeakReference

/**
 * One page per festival date: the whole timetable's pages for [TimetableTab.ALL], my timetable's
 * for [TimetableTab.MY].
 */
class TimetablePagerAdapter(
    private val tab: TimetableTab,
    fm: FragmentManager,
    private val dates: ArrayList<FestivalDate>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** The pages made so far by position; a page the pager destroyed reads as a cleared reference. */
    val fragmentRefs = HashMap<Int, WeakReference<Fragment>>()

    override fun getItem(position: Int): Fragment {
        val fragment = when (tab) {
            TimetableTab.ALL -> TimetableFragment()
            TimetableTab.MY -> MyTimetableFragment()
        }
        fragment.arguments = Bundle().apply {
            putInt("TIMETABLE_DATE_INDEX", position)
            putString("TIMETABLE_FRAGMENT_ID", tab.fragmentTag(position))
        }
        fragmentRefs[position] = WeakReference(fragment)
        return fragment
    }

    override fun getCount(): Int = dates.size

    override fun getPageTitle(position: Int): CharSequence = dates[position].title
}
