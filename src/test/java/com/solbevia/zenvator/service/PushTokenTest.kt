package com.solbevia.zenvator.service

import app.tabs.TabHostFixture
import com.galtatro.MainActivity
import com.solbevia.zenvator.ZenvatorApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.run.RunApplication

/**
 * The push token's way to the server, from the app's start as the run command runs it: Firebase hands the messaging
 * service a new token (the test plays Firebase, whose servers can't be reached), the app keeps it, and the user
 * poller's next run uploads it with the user (PUT v1/me).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RunApplication::class)
class PushTokenTest {
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun aNewTokenReachesTheServerWithTheUsersNextSync() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val store = (RuntimeEnvironment.getApplication() as ZenvatorApplication).store
        // the app signs up with the server as it starts
        await { !store.state.user.hasEmptyId }

        Robolectric.setupService(ZenvatorFirebaseMessagingService::class.java).onNewToken("fcm-token-of-this-device")
        // Android hands a receiver registered on the application the application as its context; Robolectric hands it the
        // sender's ContextImpl, which NotificationReceiver ignores: the host's part, the delivery as Android makes it
        val app = RuntimeEnvironment.getApplication()
        val broadcast = shadowOf(app).broadcastIntents.last { it.action == "NEW_FCM_TOKEN" }
        shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(broadcast.action) }.forEach { it.broadcastReceiver.onReceive(app, broadcast) }
        ShadowLooper.idleMainLooper()
        // the user poller's timer comes due (every five minutes)
        UserUpdater.syncUserIfNeeded()
        val id = store.state.user.id.toInt()
        await { RunApplication.server!!.state.users.first { it.id == id }.fcmToken == "fcm-token-of-this-device" }
    }

    @Test
    @Config(application = ZenvatorApplication::class)
    fun aUserWhoseSignUpFailedSignsUpWithThePollersNextRun() {
        // the store as a start whose sign-up failed leaves it: no user id, and no update running
        val fixture = TabHostFixture()
        val store = fixture.createStore()
        UserUpdater.stateHolder = store
        // the user poller's timer comes due
        UserUpdater.syncUserIfNeeded()
        await { !store.state.user.hasEmptyId }
        fixture.stop()
    }
}
