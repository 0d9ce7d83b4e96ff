/*
 * Covers my page as the seeded ticket holder. myPage signs in by token, loads the tickets through
 * TicketUpdater, shows the home tab and opens the my_page link through the store. The tests then
 * read the ticket list, open a ticket's detail, and from one of its days open that day's
 * reservation orders. Each step waits on a fragment's tag and a known text, because the data
 * arrives from the server.
 */
package app.mypage

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.context.util.preferences
import app.home.HomeFragment
import app.store2.Action
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import com.solbevia.zenvator.service.TicketUpdater
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ticketdetail.TicketDetailFragment

/**
 * My page (galtatro://my_page, under the home tab) lists the signed-in user's tickets from the server; a ticket
 * opens its detail (v1/my/tickets/{id}).
 */
@RunWith(RobolectricTestRunner::class)
// a tall screen, so that the ticket detail shows all its rows at once
@Config(application = ZenvatorApplication::class, qualifiers = "w400dp-h1400dp")
class MyPageTest {
    private lateinit var tab: TabHostFixture

    @Before
    fun start() {
        // A fresh fixture for each test, with useAppLinks called before any store is created.
        tab = TabHostFixture()
        tab.useAppLinks()
    }

    @After
    fun stop() {
        tab.stop()
    }

    /** The home tab with my page opened by its link, as Aki (ticket 1 of the seeds), with the tickets loaded. */
    private fun myPage(): HomeFragment {
        // commit writes synchronously, so the token is stored before createStore builds the store.
        tab.context.preferences.edit().putString("token", "seed-token-aki").commit()
        val store = tab.createStore()
        TicketUpdater.store = store
        TicketUpdater.subscribe()
        // The home tab is shown only after the tickets are in the state.
        tab.await { store.state.tickets.isNotEmpty() }
        val home: HomeFragment = tab.show(MainTab.HOME)
        // The link goes straight to the store as an OpenUrlAction, not through the activity.
        store.dispatch(Action.OpenUrlAction(DeepLink("galtatro://my_page", DeepLink.DeepLinkOpener.SYSTEM)))
        tab.await { home.childFragmentManager.findFragmentByTag("my_page")?.view != null }
        return home
    }

    @Test
    fun listsTheSignedInUsersTickets() {
        val home = myPage()
        val list = home.childFragmentManager.findFragmentByTag("my_page")!!.requireView().findViewById<View>(R.id.my_page_recycler_view)
        tab.await { tab.find(list, "2-day ticket") != null }
        val texts = tab.texts(list)
        // Aki holds ticket 1 only (the seeds' tickets 2 and 3 have no holder)
        assertTrue(texts.toString(), texts.containsAll(listOf("2-day ticket", "Aki Tanaka")))
        // Neither of the other tickets' names may show.
        assertFalse(texts.toString(), texts.contains("DAY 1 ticket") || texts.contains("DAY 2 pair ticket"))
    }

    @Test
    fun aTicketOpensItsDetail() {
        val home = myPage()
        val list = home.childFragmentManager.findFragmentByTag("my_page")!!.requireView().findViewById<View>(R.id.my_page_recycler_view)
        tab.await { tab.find(list, "Aki Tanaka") != null }
        // The name's parent takes the tap that opens the ticket detail.
        tab.find(list, "Aki Tanaka")!!.let { (it.parent as View).performClick() }

        tab.await { home.childFragmentManager.findFragmentByTag("ticket_detail")?.view != null }
        val detail = home.childFragmentManager.findFragmentByTag("ticket_detail") as TicketDetailFragment
        // Both the companions loaded with the detail and the reference number must be present
        // before the texts are read.
        tab.await { detail.ticketState?.companions != null && tab.find(detail.view, "GT-1001") != null }
        assertTrue(tab.texts(detail.view).toString(), tab.texts(detail.view).containsAll(listOf("Reference number", "GT-1001", "Registered")))
    }

    @Test
    fun aDayOfTheTicketDetailOpensThatDaysReservationOrders() {
        val home = myPage()
        val list = home.childFragmentManager.findFragmentByTag("my_page")!!.requireView().findViewById<View>(R.id.my_page_recycler_view)
        tab.await { tab.find(list, "Aki Tanaka") != null }
        tab.find(list, "Aki Tanaka")!!.let { (it.parent as View).performClick() }
        tab.await { home.childFragmentManager.findFragmentByTag("ticket_detail")?.let { tab.find(it.view, "DAY 2 Sun 10 Aug") } != null }

        // the day's row (its background behind the title takes the tap) lists the ticket's orders of that day's lottery
        val day = tab.find(home.childFragmentManager.findFragmentByTag("ticket_detail")!!.view, "DAY 2 Sun 10 Aug")!!
        // Walks up from the day's text, listing each ancestor's children before the ancestor
        // itself, so a clickable sibling such as the row's background wins over a clickable
        // container. The text is not a ViewGroup, so the order runs: the text, then its parent's
        // children, then the parent.
        generateSequence(day as View) { it.parent as? View }.flatMap { (it as? ViewGroup)?.children.orEmpty() + it }
            .first { it.hasOnClickListeners() }.performClick()
        tab.await { home.childFragmentManager.findFragmentByTag("ticket_reservation_orders")?.let { tab.find(it.view, "Front area B") } != null }
        val texts = tab.texts(home.childFragmentManager.findFragmentByTag("ticket_reservation_orders")!!.view)
        assertTrue(texts.toString(), texts.containsAll(listOf("SUN STAGE front area lottery", "Front area A", "Front area B")))
        // The orders must be listed with A before B, not just both be present.
        assertTrue(texts.toString(), texts.indexOf("Front area A") < texts.indexOf("Front area B"))
    }
}
