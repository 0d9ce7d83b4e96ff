package app.home

import android.view.View
import app.context.util.MainActivity
import app.tabs.TabHostFixture
import com.galtatro.R
import com.google.android.material.switchmaterial.SwitchMaterial
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Settings (app/home/SettingsFragment), opened by its link in the home tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class, qualifiers = "w411dp-h2400dp")
class SettingsTest {
    private val tab = TabHostFixture()

    @After
    fun stop() {
        tab.stop()
    }

    @Test
    fun theSettingsLinkOpensTheSettingsAndTheReminderSwitchChangesTheStoredSetting() {
        tab.useAppLinks()
        val store = tab.createStore()
        val home = tab.show<HomeFragment>(MainTab.HOME)
        (home.requireActivity() as MainActivity).openUrl(DeepLink("galtatro://settings", DeepLink.DeepLinkOpener.SYSTEM))
        // Runs the main looper's pending work, so the settings fragment is attached under the home
        // tab before it is looked up.
        ShadowLooper.idleMainLooper()
        val settings = home.childFragmentManager.findFragmentByTag("settings")!!.requireView()
        val shown = tab.texts(settings)
        listOf("News", "My timetable reminders", "Terms of service", "Credits", "Licences", "1.4.0 (1)").forEach {
            assertTrue("$it in $shown", it in shown)
        }

        // The label and its switch share a row, so the switch is searched for from the label's
        // parent.
        val row = tab.find(settings, "My timetable reminders")!!.parent as View
        val switch = row.findViewById<SwitchMaterial>(R.id.settings_switch_item_switch)
        assertTrue(switch.isChecked)
        switch.performClick()
        // the reducer turns the reminders off, and the scheduler stores the choice in the tenant's preferences
        assertFalse(store.state.isMyTimetableReminderEnabled)
        val preferences = store.state.tenant.getPreferences(tab.context)
        // The preference is written later than the state changes, hence the wait. With true as the
        // default, a missing key still reads as on, so only a stored false ends the wait.
        tab.await { !preferences.getBoolean("is_my_timetable_reminder_enabled", true) }
    }
}
