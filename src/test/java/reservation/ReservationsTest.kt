package reservation

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import app.context.util.preferences
import app.lineup.PartyDetail
import app.reservation.ReservationBatchFragment
import app.reservation.ReservationSpaceFragment
import app.store2.Action
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.MainTab
import com.solbevia.zenvator.model.Party
import com.solbevia.zenvator.model.Ticket
import com.solbevia.zenvator.model.TicketType
import com.solbevia.zenvator.service.MapUpdater
import com.google.android.gms.maps.model.LatLng
import stubs.maps.MapRenderer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.id
import stubs.backend.int

/** The reservation tab: the server's reservations as cards, and a card's space lottery through choices to the completion. */
@RunWith(RobolectricTestRunner::class)
// a tall screen, so that the list shows all its rows at once
@Config(application = ZenvatorApplication::class, qualifiers = "w400dp-h1400dp")
class ReservationsTest {
    private lateinit var tab: TabHostFixture

    @Before
    fun start() {
        tab = TabHostFixture()
        // this device is the seeded account Aki, who holds ticket 1 in party 1 on the server
        tab.context.preferences.edit().putString("token", "seed-token-aki").commit()
        tab.createStore(AppDatabase.build(tab.context, tab.tenant.preferencesName))
    }

    @After
    fun stop() = tab.stop()

    @Test
    fun listsTheServersReservationsByCategory() {
        val host: ReservationFragment = tab.show(MainTab.RESERVATION)
        tab.await { tab.find(host.view, "Enter the space lottery") != null }
        val texts = tab.texts(host.view)
        assertTrue(texts.toString(), texts.containsAll(listOf("Cloakroom", "Reserve", "Front area", "Enter the lottery", "Field spaces",
            "Enter the space lottery", "Accepting entries now")))
        // the closed lottery's card takes no tap; the open space lottery's does
        assertTrue(!clickable(tab.find(host.view, "Enter the lottery")!!) && clickable(tab.find(host.view, "Enter the space lottery")!!))
    }

    @Test
    fun fiveChoicesEnterTheSpaceLotteryOnTheServer() {
        val batch = openLottery()
        val blocks = listOf("Block B", "Block A", "Block C", "Block E", "Block D")
        choose(batch, blocks)
        val space = batch.parentFragment as ReservationSpaceFragment
        apply(batch)
        // the completion takes the place of the batch
        tab.await { space.childFragmentManager.findFragmentByTag("order_complete")?.view != null }

        // the lottery's blocks are orderables 11 to 16 (the seeds' other orders are of another reservation)
        val orders = tab.server.state.table("reservation_orders").filter { it.int("_customer") == 1 && it.int("_orderable")!! in 11..16 }
        // the ranks 1 to 5 in the order chosen (Block A is orderable 11, Block B 12 ...)
        assertEquals(listOf(1 to 12, 2 to 11, 3 to 13, 4 to 15, 5 to 14), orders.map { it.int("priority") to it.int("_orderable") }.sortedBy { it.first })
        val complete = space.childFragmentManager.findFragmentByTag("order_complete")!!
        assertTrue(tab.texts(complete.view).toString(), tab.texts(complete.view).any { it.startsWith("Your entry is in.") })
    }

    @Test
    fun anEntryPastTheAcceptancePeriodShowsTheServersMessage() {
        val batch = openLottery()
        choose(batch, listOf("Block A", "Block B", "Block C", "Block D", "Block E"))
        // the lottery closes while the choices are made
        val reservations = tab.server.state.table("reservations")
        val index = reservations.indexOfFirst { it.id == 3 }
        reservations[index] = JsonObject(reservations[index] + ("acceptance_finish_at" to JsonPrimitive("2025-07-01T00:00:00+09:00")))
        apply(batch)
        tab.await { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.contains("not accepting") == true }
        assertTrue(tab.server.state.table("reservation_orders").none { it.int("_customer") == 1 && it.int("_orderable")!! in 11..16 })
    }

    @Test
    fun theLotterysMapHalfGetsTheVenueMap() {
        // the app's map poller has loaded the venue map (v1/spots) before the lottery opens
        MapUpdater.store = tab.store
        MapUpdater.subscribe()
        tab.await { tab.store.state.map.map != null && tab.store.state.map.groundOverlays.isNotEmpty() }
        val batch = openLottery()
        // the host gives the lottery's map its renderer, as Google Play services would
        val renderer = MapRenderer.handTo(batch.requireActivity()).single()
        assertTrue(renderer.style != null)
        assertEquals(LatLng(35.1709, 136.9084), renderer.camera.target)
    }

    /** The user's ticket in their party (the tickets issue's updater loads it), the tab, and the space lottery's card. */
    private fun openLottery(): ReservationBatchFragment {
        val type = TicketType(2, 2, "2-day ticket", null, null, arrayListOf(), arrayListOf(), 1)
        val ticket = Ticket(1, type, "Aki Tanaka", "GT-1001", null, null, null, null, null, arrayListOf(Party(1, "Aki's party")), true, null)
        tab.store.dispatch(Action.LoadTicketsAction(listOf(ticket)))
        val host: ReservationFragment = tab.show(MainTab.RESERVATION)
        tab.await { tab.find(host.view, "Enter the space lottery") != null }
        click(tab.find(host.view, "Enter the space lottery")!!)
        var batch: ReservationBatchFragment? = null
        tab.await {
            val space = host.childFragmentManager.findFragmentByTag("reservation_space") as? ReservationSpaceFragment
            batch = space?.childFragmentManager?.findFragmentByTag(ReservationSpaceFragment.TAG_RESERVATION_SPACE_ORDER_BATCH) as? ReservationBatchFragment
            batch?.reservationState != null
        }
        ShadowDialog.getLatestDialog()?.dismiss()
        return batch!!
    }

    /** Picks [blocks] for the 1st to 5th choice, each on the choice list its row opens. */
    private fun choose(batch: ReservationBatchFragment, blocks: List<String>) {
        val space = batch.parentFragment as ReservationSpaceFragment
        listOf("1st choice", "2nd choice", "3rd choice", "4th choice", "5th choice").zip(blocks).forEach { (rank, block) ->
            click(tab.find(batch.view, rank)!!)
            tab.await { space.childFragmentManager.findFragmentByTag("choices")?.view?.let { tab.find(it, block) } != null }
            click(tab.find(space.childFragmentManager.findFragmentByTag("choices")!!.view, block)!!)
            tab.await { tab.find(batch.view, block) != null }
        }
    }

    /** The apply button, then the confirmation's positive button. */
    private fun apply(batch: ReservationBatchFragment) {
        val button = batch.requireView().findViewById<View>(R.id.reservation_space_order_batch_button)
        assertTrue(button.isEnabled)
        button.performClick()
        tab.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The view a tap on [view] reaches: it or the nearest ancestor (or a view of that ancestor behind it) that takes clicks. */
    private fun target(view: View): View? = generateSequence(view) { it.parent as? View }
        .flatMap { sequenceOf(it) + ((it as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }.orEmpty()) }
        .firstOrNull { it.hasOnClickListeners() }

    private fun clickable(view: View): Boolean = target(view) != null

    private fun click(view: View) {
        target(view)!!.performClick()
        tab.await { true }
    }
}
