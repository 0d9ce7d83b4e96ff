package app.notifications

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeFragment
import app.news.NewsDetailFragment
import app.tabs.TabHostFixture
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.MainTab
import com.solbevia.zenvator.service.NotificationsUpdater
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The notifications, from the home toolbar's bell: the server's, the badge they leave, and their links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class, qualifiers = "w411dp-h2400dp")
class NotificationsTest {
    private val tab = TabHostFixture()

    @After
    fun stop() {
        NotificationsUpdater.store = null
        tab.stop()
    }

    @Test
    fun theBellListsTheServersNotificationsWhichEmptiesTheBadgeAndOneOpensItsLink() {
        tab.useAppLinks()
        val store = tab.createStore()
        val home = tab.show<HomeFragment>(MainTab.HOME)
        NotificationsUpdater.store = store
        NotificationsUpdater.subscribe()
        tab.await { store.state.notifications.isNotEmpty() }
        // everyone's two notifications (the third is another user's), none checked yet: the home toolbar's badge
        assertEquals(2, store.state.unreadNotificationCount)
        assertTrue(home.toolbarTint!!.isVisible)
        assertEquals(2, home.toolbarTint!!.number)

        val bell = (0 until home.pinnedToolbar.childCount).map { home.pinnedToolbar.getChildAt(it) }.first { it is ImageButton }
        bell.performClick()
        ShadowLooper.idleMainLooper()
        val list = home.childFragmentManager.findFragmentByTag("notifications")!!.requireView()
        val shown = tab.texts(list)
        listOf("Gates open at 10:00", "Timetable released", "Plan your two days.").forEach { assertTrue("$it in $shown", it in shown) }
        assertFalse("Your ticket was transferred" in shown)
        // seen now: the count and the home toolbar's badge are empty
        assertEquals(0, store.state.unreadNotificationCount)
        assertFalse(home.toolbarTint!!.isVisible)

        // its link (galtatro://news/2) opens that news page in the home tab
        var row = tab.find(list, "Timetable released") as View
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(home.childFragmentManager.findFragmentByTag("news_detail") is NewsDetailFragment)
    }
}
