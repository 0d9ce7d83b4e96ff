package app.user.list

import android.view.View
import app.context.util.MainActivity
import app.context.util.preferences
import app.home.HomeFragment
import app.profile.UserDetailFragment
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The user list (who has a set in their timetable), opened by its link in the home tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class, qualifiers = "w411dp-h2400dp")
class UserListTest {
    private val tab = TabHostFixture()

    @After
    fun stop() {
        tab.stop()
    }

    @Test
    fun theUsersLinkListsWhoHasTheSetAndAUserOpensTheirProfile() {
        tab.useAppLinks()
        // this device is the seeded account Aki, who follows Ren
        tab.context.preferences.edit().putString("token", "seed-token-aki").commit()
        tab.createStore()
        val home = tab.show<HomeFragment>(MainTab.HOME)
        (home.requireActivity() as MainActivity).openUrl(DeepLink("galtatro://users?timetable_id=1", DeepLink.DeepLinkOpener.SYSTEM))
        // both seed users have this set in their timetable: the one Aki follows first
        tab.await { "Aki" in tab.texts(home.childFragmentManager.findFragmentByTag("user_list")?.view) }
        val both = home.childFragmentManager.findFragmentByTag("user_list")!!.requireView()
        assertEquals(listOf("Ren", "Aki", "Front row for The Lanterns"), tab.texts(both))

        var row = tab.find(both, "Ren") as View
        while (row.findViewById<View>(R.id.user_list_user_profile_background) == null) row = row.parent as View
        row.findViewById<View>(R.id.user_list_user_profile_background).performClick()
        ShadowLooper.idleMainLooper()
        val detail = home.childFragmentManager.findFragmentByTag("user_detail") as UserDetailFragment
        tab.await { "Ren" in tab.texts(detail.view) }
    }
}
