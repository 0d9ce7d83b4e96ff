package app.sideeffects

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import app.context.util.MainActivity
import app.mytimetable.TimetableFragment2
import app.mytimetable.TimetableTab
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import com.squareup.picasso.PicassoProvider
import java.time.LocalDate
import java.time.OffsetDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.backend.id
import stubs.backend.int
import stubs.backend.moveFestivalTo
import stubs.backend.str

/**
 * Timetable reminders: liking a set that is still to come sets an alarm before it; the alarm (the test plays the
 * device's clock) posts a notification whose tap opens the set in my timetable.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
// the timetable's many buttons draw their outlines far faster with the native graphics
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimetableReminderTest {
    private val host = TabHostFixture()

    @After
    fun stop() {
        NotificationScheduler.subscription?.dispose()
        NotificationScheduler.currentStore = null
        host.stop()
    }

    @Test
    fun likingASetSetsItsReminderWhoseNotificationOpensTheSetInMyTimetable() {
        host.useAppLinks()
        // the festival starts the day after tomorrow, so its sets lie ahead
        host.server.state.moveFestivalTo(LocalDate.now().plusDays(2))
        val store = host.createStore(AppDatabase.build(host.context, host.tenant.preferencesName))
        host.loadTimetable()
        NotificationScheduler.initialize("production", store)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.galtatro.com.squareup.picasso")
        store.state.menu = MainTab.LINEUP
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()

        // the artist's page, and its button that adds the set to my timetable
        activity.openUrl(DeepLink("galtatro://artists/2", DeepLink.DeepLinkOpener.SYSTEM))
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.artist_detail_like_button).performClick()
        val alarms = shadowOf(host.context.getSystemService(AlarmManager::class.java))
        host.await { alarms.scheduledAlarms.isNotEmpty() }
        val set = host.server.state.table("timetables").single { it.int("_artist") == 2 }
        val artist = host.server.state.table("artists").single { it.id == 2 }.str("name")!!
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(OffsetDateTime.parse(set.str("start_at")).minusMinutes(15).toInstant().toEpochMilli(), alarm.triggerAtMs)

        alarms.fireAlarm(alarm)
        ShadowLooper.idleMainLooper()
        val notification = shadowOf(host.context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("$artist starts in 15 minutes", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("my_timetable_reminder", notification.channelId)

        // the tap opens the set's link in the running app
        notification.contentIntent.send()
        controller.newIntent(shadowOf(host.context as android.app.Application).nextStartedActivity)
        ShadowLooper.idleMainLooper()
        val timetable = activity.currentFragment as TimetableFragment2
        assertEquals(TimetableTab.MY, timetable.selectedTab)
        assertTrue(artist in host.texts(timetable.requireView().findViewById(R.id.my_timetable_page)))
        controller.pause().stop().destroy()
    }
}
