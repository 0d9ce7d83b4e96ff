package app.action

import com.solbevia.zenvator.ZenvatorApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The lineup tab shows the festival's artists, as the server serves them, in its day pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class LineupTabTest {
    private val host = TabHost()

    @After
    fun stop() = host.stop()

    @Test
    fun theLineupShowsTheServersArtists() {
        val activity = host.show(LineupFragment())
        val shown = host.texts(activity.window.decorView)
        assertTrue("$shown", host.seeded("artists").any { it in shown })
    }
}
