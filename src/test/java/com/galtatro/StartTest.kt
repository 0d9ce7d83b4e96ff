/*
 * Starts MainActivity under RunApplication and checks navigation: the start tab, bottom
 * navigation, links in the launch intent and while running, web links opened outside the tabs, and
 * back handling. Helpers build a VIEW intent for an optional link and start the activity through
 * setup. They then poll the window's visible texts until a text appears or ten seconds pass,
 * idling the main looper between polls.
 */
package com.galtatro

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.action.LineupFragment
import app.home.HomeFragment
import app.mytimetable.TimetableFragment2
import app.store2.Action
import com.solbevia.zenvator.PlayerActivity
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.MainTab
import org.junit.Assert.assertEquals
import reservation.ReservationFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.run.RunApplication
import java.util.concurrent.TimeUnit

/** The app's start as the run command runs it: the real Application on the bundled tenant, its server the replacement one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RunApplication::class, qualifiers = "w411dp-h891dp")
class StartTest {
    /**
     * setClassName targets the activity directly, and a null link gives an intent with no data.
     */
    private fun intent(link: String?) =
        Intent(Intent.ACTION_VIEW, link?.let(Uri::parse)).setClassName("com.galtatro", MainActivity::class.java.name)

    /**
     * setup takes the activity through create, start, resume and visible before returning it.
     */
    private fun start(link: String? = null): MainActivity = Robolectric.buildActivity(MainActivity::class.java, intent(link)).setup().get()

    private fun awaitText(activity: MainActivity, text: String) = await({ "$text not shown in ${texts(activity.window.decorView)}" }) {
        text in texts(activity.window.decorView)
    }

    private fun await(message: () -> String, done: () -> Boolean) {
        // The ten-second limit uses the wall clock; check throws IllegalStateException with the
        // lazy message once it has passed.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end, message)
            // the main looper's clock moves on with the real one, so the views' frames are drawn
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            // The sleep lets work on other threads, such as responses from the server, move on
            // between polls.
            Thread.sleep(20)
        }
    }

    /**
     * Collects texts depth-first, and a view that is not VISIBLE hides its whole subtree, so texts
     * of hidden tabs are not counted.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startsOnTheHomeTabWithTheServersDataAndTheBottomNavigationSwitchesTabs() {
        val activity = start()
        // The home tab is current as soon as setup returns.
        assertTrue(activity.currentFragment is HomeFragment)
        // the home feed's first headline, as the replacement server serves it
        awaitText(activity, "Day tickets on sale")

        activity.bottomNavigation.selectedItemId = R.id.navigation_timetable
        // Runs the work posted by the selection, so the tab switch has taken effect before the
        // checks.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.currentFragment is TimetableFragment2)
        assertEquals(MainTab.TIMETABLE, (RuntimeEnvironment.getApplication() as ZenvatorApplication).store.state.menu)
        // The home fragment stays added, but its view is hidden.
        assertEquals(View.GONE, activity.supportFragmentManager.findFragmentByTag(MainTab.HOME.fragmentTag)!!.view!!.visibility)
    }

    @Test
    fun aDeepLinkOpensItsTab() {
        val activity = start("galtatro://lineup")
        ShadowLooper.idleMainLooper()
        assertTrue(activity.currentFragment is LineupFragment)
        assertEquals(R.id.navigation_lineup, activity.bottomNavigation.selectedItemId)

        // the reservation tab has no item of its own: a tap on the item still checked goes back to that tab
        activity.openUrl(DeepLink("galtatro://reservation", DeepLink.DeepLinkOpener.SYSTEM))
        // The reservation fragment is current right after openUrl returns.
        assertTrue(activity.currentFragment is ReservationFragment)
        activity.bottomNavigation.selectedItemId = R.id.navigation_lineup
        assertTrue(activity.currentFragment is LineupFragment)
    }

    @Test
    fun webLinksOpenOutsideTheTabsInACustomTabOrThePlayer() {
        val activity = start()
        val store = (RuntimeEnvironment.getApplication() as ZenvatorApplication).store
        store.dispatch(Action.OpenUrlAction(DeepLink("https://example.org/tickets", DeepLink.DeepLinkOpener.WEBVIEW)))
        // A WEBVIEW link starts an activity carrying the URL and the custom tabs title extra.
        val customTab = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("https://example.org/tickets"), customTab.data)
        assertTrue(customTab.hasExtra("android.support.customtabs.extra.TITLE_VISIBILITY"))

        // With opener=player in its query, the same opener starts PlayerActivity with the full URL
        // as player_url.
        store.dispatch(Action.OpenUrlAction(DeepLink("https://example.org/live.m3u8?opener=player", DeepLink.DeepLinkOpener.WEBVIEW)))
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertEquals("https://example.org/live.m3u8?opener=player", player.getStringExtra("player_url"))
        // Neither web link changes the current tab.
        assertTrue(activity.currentFragment is HomeFragment)
    }

    @Test
    fun aLinkWhileRunningOpensAnArtistInTheLineupTabAndBackStepsOutOfItThenLeaves() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent(null)).setup()
        val activity = controller.get()
        val store = (RuntimeEnvironment.getApplication() as ZenvatorApplication).store
        // The lineup is loaded before the artist link is sent.
        await({ "no lineup" }) { store.state.lineup.lineups.isNotEmpty() }

        // newIntent delivers the link to the running activity rather than creating a new one.
        controller.newIntent(intent("galtatro://artists/1"))
        ShadowLooper.idleMainLooper()
        val lineup = activity.currentFragment as LineupFragment
        assertNotNull(lineup.childFragmentManager.findFragmentByTag(LineupFragment.CHILD_ARTIST_DETAIL_TAG))

        // The first back pops the artist detail child and leaves the activity running.
        @Suppress("DEPRECATION") activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertNull(lineup.childFragmentManager.findFragmentByTag(LineupFragment.CHILD_ARTIST_DETAIL_TAG))
        assertFalse(activity.isFinishing)
        // The second back finds nothing to pop, so the activity finishes.
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
