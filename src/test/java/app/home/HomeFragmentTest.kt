package app.home

import android.view.View
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.HomeItem
import com.solbevia.zenvator.model.MainTab
import com.solbevia.zenvator.service.HomeUpdater
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The home tab: HomeFragment on the app's store, with the home the replacement server serves through HomeUpdater. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class, qualifiers = "w411dp-h2400dp")
class HomeFragmentTest {
    private val tab = TabHostFixture()

    @After
    fun stop() {
        HomeUpdater.store = null
        tab.stop()
    }

    @Test
    fun theFeedShowsTheServersHomeAndItsNewsButtonOpensTheNewsList() {
        val store = tab.createStore()
        HomeUpdater.store = store
        HomeUpdater.subscribe()
        tab.await { store.state.home.items.any { it is HomeItem.Headlines && it.data.isNotEmpty() } }
        val activity = tab.show<HomeFragment>(MainTab.HOME).requireActivity()
        repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        // a headline, the news (the special news and the latest published ones) and a menu item, as the server serves them
        val shown = tab.texts(activity.window.decorView)
        listOf("Day tickets on sale", "Gates open at 10:00", "Rain plan", "Timetable").forEach {
            assertTrue("$it in $shown", it in shown)
        }

        activity.findViewById<View>(R.id.home_news_read_more_button).performClick()
        // the list asks the server for all its news, the oldest too (the feed shows the latest three)
        tab.await { "Line-up complete" in tab.texts(activity.findViewById(R.id.home_child_container)) }
    }
}
