package app.sideeffects

import android.content.Context
import app.store2.Action
import app.tabs.TabHostFixture
import com.google.firebase.FirebaseApp
import com.solbevia.zenvator.ZenvatorApplication
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The news switch of the settings: what it dispatches (on: ResumeAction, off: BackAction) keeps the choice and
 * subscribes or unsubscribes the news topic through Firebase Messaging. Google's servers can't be reached, so the
 * operations stay in Firebase's own queue of topic operations still to send, which the test reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class NewsTopicTest {
    private val host = TabHostFixture()

    @After
    fun stop() {
        NotificationScheduler.subscription?.dispose()
        NotificationScheduler.currentStore = null
        host.stop()
    }

    private fun pendingTopicOperations(): List<String> =
        host.context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getString("topic_operation_queue", "")!!.split(',')

    @Test
    fun theNewsSwitchSubscribesAndUnsubscribesTheNewsTopic() {
        // Firebase on this test's application: its app and its store of topic operations are kept process-wide
        FirebaseApp.clearInstancesForTest()
        Class.forName("com.google.firebase.messaging.TopicsStore").getDeclaredMethod("clearCaches").apply { isAccessible = true }.invoke(null)
        FirebaseApp.initializeApp(host.context)
        val store = host.createStore()
        NotificationScheduler.initialize("production", store)

        store.dispatch(Action.ResumeAction)
        host.await { "S!news" in pendingTopicOperations() }
        assertTrue(NotificationScheduler.isNewsNotificationEnabled(host.context))

        store.dispatch(Action.BackAction)
        host.await { "U!news" in pendingTopicOperations() }
        assertFalse(NotificationScheduler.isNewsNotificationEnabled(host.context))
    }
}
