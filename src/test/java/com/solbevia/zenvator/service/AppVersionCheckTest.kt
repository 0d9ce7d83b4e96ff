/*
 * Runs the app-version check against servers that require different versions and looks at the
 * dialog that results. checkWithServerRequiring sets the server's requirement first and loads the
 * server's strings into a fresh store. It then shows the home tab, and only after that subscribes
 * the checker. A stored last-checked timestamp tells the test when the check has finished.
 */
package com.solbevia.zenvator.service

import android.content.DialogInterface
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.context.util.MainActivity
import app.home.HomeFragment
import app.tabs.TabHostFixture
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.MainTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.setAppVersion

/**
 * The app-version check: the version the server requires (v1/apps/android) against the app's own (1.4.0, the
 * manifest's versionName), as the app's version checker fetches it while MainActivity runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class AppVersionCheckTest {
    private val host = TabHostFixture()

    @After
    fun stop() {
        // Both updaters keep their store statically, so both are cleared before the fixture stops.
        AppVersionChecker.store = null
        LocalizableStringUpdater.store = null
        host.stop()
    }

    /** Runs the check against a server that requires [version]; returns the activity. */
    private fun checkWithServerRequiring(version: String): MainActivity {
        // The requirement is written before any store exists, so the first fetch already sees it.
        host.server.state.setAppVersion("android", version)
        val store = host.createStore()
        // the server's strings, which name the store page
        LocalizableStringUpdater.store = store
        LocalizableStringUpdater.subscribe()
        // Waits for the strings because the update prompt's button takes the store page from the
        // app_update_url string.
        host.await { store.state.strings.findValue("app_update_url") != null }
        // The activity is shown before the checker subscribes, so a prompt has a window to appear
        // in.
        val activity = host.show<HomeFragment>(MainTab.HOME).requireActivity() as MainActivity
        AppVersionChecker.store = store
        AppVersionChecker.subscribe()
        // A positive app_last_updated_at marks a completed check, so it serves as the test's
        // signal that the check is done.
        host.await { store.state.sharedPreferences.getLong("app_last_updated_at", 0) > 0 }
        // Runs the main-thread work posted by the check, which includes showing any dialog.
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun aRequiredVersionAboveTheAppsAsksForAnUpdateThatOpensTheStorePage() {
        // 1.5.0 is above the app's 1.4.0, so the check must prompt.
        val activity = checkWithServerRequiring("1.5.0")
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(true, prompt.isShowing)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The positive button starts an activity whose data is the store page named in the
        // strings.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.galtatro"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun theAppsOwnVersionAsksForNothing() {
        // An equal version means no prompt, so no dialog has been shown during this test.
        checkWithServerRequiring("1.4.0")
        assertNull(ShadowDialog.getLatestDialog())
    }
}
