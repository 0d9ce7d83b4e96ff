/*
 * Loads the server's strings through LocalizableStringUpdater into a new store, waits for the
 * tba_message_reservation key, then shows the reservation tab and compares the text displayed in
 * reservation_tba.
 */
package reservation

import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.model.MainTab
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.service.LocalizableStringUpdater
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The reservation tab shows its to-be-announced message from the server's strings (v1/apps/android/strings), as html. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class ReservationTabTest {
    /**
     * A new fixture per test; stop releases it.
     */
    private lateinit var tab: TabHostFixture

    @Before
    fun start() {
        tab = TabHostFixture()
    }

    @After
    fun stop() {
        // The updater is a shared object; clearing its store keeps later tests from using this
        // one.
        LocalizableStringUpdater.store = null
        tab.stop()
    }

    @Test
    fun showsTheAnnouncementFromTheServer() {
        // No token is set, so this store is built without signing in.
        val store = tab.createStore()
        // the app's strings poller has loaded the server's strings before the tab opens
        LocalizableStringUpdater.store = store
        LocalizableStringUpdater.subscribe()
        // findValue returns null until the strings are loaded, so the tab is only shown after the
        // wait.
        tab.await { store.state.strings.findValue("tba_message_reservation") != null }

        val reservation: ReservationFragment = tab.show(MainTab.RESERVATION)
        val message = tab.texts(reservation.requireView().findViewById(R.id.reservation_tba))
        // The html is rendered, so only its plain text is compared.
        assertEquals(listOf("Reservations open on 20 July."), message)
    }
}
