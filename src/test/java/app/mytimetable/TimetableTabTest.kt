package app.mytimetable

import app.tabs.TabHostFixture
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.MainTab
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The timetable tab shows the day's stages (under their category's name when they have one) and sets, as the server
 * serves them, in its grid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class TimetableTabTest {
    private val host = TabHostFixture()

    @After
    fun stop() = host.stop()

    @Test
    fun theTimetableShowsTheServersStagesAndSets() {
        host.createStore(AppDatabase.build(host.context, host.tenant.preferencesName))
        host.loadTimetable()
        val activity = host.show<TimetableFragment2>(MainTab.TIMETABLE).requireActivity()
        val shown = host.texts(activity.window.decorView)
        assertTrue("$shown", (host.seeded("stages") + host.seeded("stage_categories")).any { it in shown })
        assertTrue("$shown", host.seeded("artists").any { it in shown })
    }
}
