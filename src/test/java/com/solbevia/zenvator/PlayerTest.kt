/*
 * Checks that tapping a home-feed media item starts a player that loads the fixture server's file.
 * HomeUpdater and MediaUpdater share one fixture store and are subscribed before the feed is
 * awaited, so the media section exists when the home tab is shown. The started intent is then
 * given to a separately built PlayerActivity, whose ExoPlayer only moves forward while the test
 * idles the main looper. The @After step clears both updaters' static store fields and stops the
 * fixture.
 */
package com.solbevia.zenvator

import android.view.View
import app.home.HomeFragment
import app.tabs.TabHostFixture
import com.galtatro.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.solbevia.zenvator.model.HomeItem
import com.solbevia.zenvator.model.MainTab
import com.solbevia.zenvator.service.HomeUpdater
import com.solbevia.zenvator.service.MediaUpdater
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The player: a media item of the home feed opens PlayerActivity, whose ExoPlayer streams the replacement server's media file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class, qualifiers = "w411dp-h2400dp")
class PlayerTest {
    /**
     * One fixture per test instance; it provides the store, the local server, view searching and
     * the waiting loop used below.
     */
    private val tab = TabHostFixture()

    @After
    fun stop() {
        // The updaters hold their store statically, so it is cleared here or the next test in the
        // same process would see this test's store.
        HomeUpdater.store = null
        MediaUpdater.store = null
        tab.stop()
    }

    @Test
    fun aMediaItemOpensThePlayerWhichPlaysTheServersStream() {
        val store = tab.createStore()
        HomeUpdater.store = store
        HomeUpdater.subscribe()
        MediaUpdater.store = store
        MediaUpdater.subscribe()
        // Waits for a non-empty media section so that the fragment shown next has items to render.
        tab.await { store.state.home.items.any { it is HomeItem.MediaItems && it.data.isNotEmpty() } }
        val activity = tab.show<HomeFragment>(MainTab.HOME).requireActivity()
        // Five 100 ms idles run 500 ms of posted main-thread work, such as list layout, before the
        // title is searched for.
        repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        // find returns the title's text view; two parent steps up reach the cell that holds the
        // clickable background.
        val title = tab.find(activity.window.decorView, "Aftermovie 2024")!!
        (title.parent.parent as View).findViewById<View>(R.id.home_media_item_background).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // The URL is built from the fixture server's base URL, so the player streams from the
        // local server.
        assertEquals(tab.server.baseUrl + "media/jingle.wav", intent.getStringExtra("player_url"))

        // Robolectric records the started intent without launching anything, so the activity is
        // built from that intent here.
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val player = controller.get().findViewById<PlayerView>(R.id.player_activity_player_view).player!!
        // ExoPlayer's clock moves with the main looper's
        tab.await {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            // ENDED is also accepted, because a one-second file can finish playing within a single
            // idle step.
            player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED
        }
        // the server's file, read through: one second of sound
        assertEquals(1000L, player.duration)
        assertNull(player.playerError)
        // Takes the activity through its teardown so the player it created is released before the
        // fixture stops.
        controller.pause().stop().destroy()
    }
}
