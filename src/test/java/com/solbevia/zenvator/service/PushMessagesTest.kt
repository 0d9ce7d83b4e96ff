/*
 * Feeds hand-built RemoteMessages straight into the app's messaging service and checks what
 * reaches the screen, the tray and the store. The data-message test loads the home feed once, adds
 * news on the server, and then sends a message naming the home resource. The notification test
 * sends a message carrying a notification part, finds the posted notification and fires its
 * content intent as a tap would.
 */
package com.solbevia.zenvator.service

import android.app.Notification
import android.app.NotificationManager
import androidx.core.os.bundleOf
import app.action.LineupFragment
import app.context.util.MainActivity
import app.home.HomeFragment
import app.tabs.TabHostFixture
import com.google.firebase.messaging.RemoteMessage
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.MainTab
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Messages as Firebase hands them to the app's messaging service (the test plays Firebase, whose servers can't be
 * reached): a data message asks for a resource to be fetched again, a notification message shows in the tray and its
 * tap opens its link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class, qualifiers = "w411dp-h2400dp")
class PushMessagesTest {
    private val host = TabHostFixture()
    /**
     * Lazy, so the service is created only in the test that uses it, after the fixture has been
     * set up.
     */
    private val messaging by lazy { Robolectric.setupService(ZenvatorFirebaseMessagingService::class.java) }

    @After
    fun stop() {
        // Clears HomeUpdater's static store so the next test does not inherit it.
        HomeUpdater.store = null
        host.stop()
    }

    @Test
    fun aResourceUpdatedMessageForTheHomeShowsTheServersNewNews() {
        val store = host.createStore()
        HomeUpdater.store = store
        HomeUpdater.subscribe()
        // The first load must finish before news is added, so the new item can only appear through
        // a refetch.
        host.await { store.state.home.items.isNotEmpty() }
        val activity = host.show<HomeFragment>(MainTab.HOME).requireActivity()

        // The news row is added only on the server, so it reaches the screen only if the message
        // triggers a new fetch.
        host.server.state.table("news").add(buildJsonObject {
            put("id", 99)
            put("title", "Extra set announced")
            put("summary", "One more act on Sunday")
            put("content", "One more act on Sunday.")
            // Published one minute ago, so the item counts as already published.
            put("published_at", OffsetDateTime.now().minusMinutes(1).format(ISO_OFFSET_DATE_TIME))
        })
        // A data message: event names the kind of message and payload names the resource to fetch
        // again.
        messaging.onMessageReceived(RemoteMessage(bundleOf("event" to "resource_updated", "payload" to "home")))
        // Waiting for the headline on screen covers the whole chain of message, fetch, store
        // update and redraw.
        host.await { "Extra set announced" in host.texts(activity.window.decorView) }
    }

    @Test
    fun aNotificationShowsInTheTrayAndItsTapOpensItsLink() {
        host.useAppLinks()
        val store = host.createStore()
        val activity = host.show<HomeFragment>(MainTab.HOME).requireActivity() as MainActivity

        // a notification message: its notification part as FCM encodes it, its data the topic and the link
        messaging.onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "Gates are open",
            "gcm.n.body" to "See who plays first", "topic" to "news", "url" to "galtatro://lineup")))
        // single() also checks that exactly one notification was posted.
        val notification = shadowOf(host.context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Gates are open", notification.extras.getString(Notification.EXTRA_TITLE))
        // The channel comes from the message's topic data.
        assertEquals("news", notification.channelId)

        // Firing the content intent does what a tap on the notification would.
        notification.contentIntent.send()
        ShadowLooper.idleMainLooper()
        // After the tap the notification's title appears at the head of the store's notification
        // list.
        assertEquals("Gates are open", store.state.notifications.first().title)
        // The url in the message's data is opened, which brings up the lineup screen.
        assertTrue(activity.currentFragment is LineupFragment)
    }
}
