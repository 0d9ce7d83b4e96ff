package app.pass

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.context.util.preferences
import app.store2.Action
import app.tabs.TabHostFixture
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.MainTab
import com.solbevia.zenvator.model.PassStatus
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.service.PassUpdater
import com.solbevia.zenvator.service.TicketUpdater
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import reservation.ReservationFragment
import stubs.backend.id
import stubs.backend.str

/** The pass sheet: a pass of the reservation tab's carousel opens it, and its Use button uses the pass on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class, qualifiers = "w400dp-h1400dp")
class PassSheetTest {
    private val tab = TabHostFixture()

    @After
    fun stop() {
        tab.stop()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun usingAPassChangesItOnTheServerAndTheSheetShowsItUsed() {
        // Aki holds ticket 1, whose cloakroom pass (pass 1) is available
        tab.context.preferences.edit().putString("token", "seed-token-aki").commit()
        val store = tab.createStore(AppDatabase.build(tab.context, tab.tenant.preferencesName))
        // the app's pollers have loaded the user's tickets and passes (v1/my/tickets, v1/my/passes)
        listOf(TicketUpdater, PassUpdater).forEach { it.store = store; it.subscribe() }
        tab.await { store.state.tickets.isNotEmpty() && store.state.passes.isNotEmpty() }
        val host: ReservationFragment = tab.show(MainTab.RESERVATION)
        tab.await { tab.find(host.view, "Tag CL-0001") != null }
        // the available pass's time card runs its clock and colour cycle, whose frames would each move the host's clock
        // on to the next one: the frames wait for the clock, which the looper is driven on 10 ms at a time
        ShadowChoreographer.setPaused(true)
        tap(tab.find(host.view, "Tag CL-0001")!!)
        tab.awaitClock { fragments(host).any { it is PassDetailFragment && tab.find(it.view, "Use") != null } }
        val sheet = fragments(host).filterIsInstance<PassDetailFragment>().single()
        tab.find(sheet.view, "Use")!!.performClick()
        tab.awaitClock { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        tab.awaitClock { tab.find(sheet.view, "Used") != null }
        assertEquals("used", tab.server.state.table("passes").single { it.id == 1 }.str("status"))
        assertTrue(!tab.find(sheet.view, "Used")!!.isEnabled)
    }

    @Test
    fun anUpdatedPassReplacesItsOldEntryInTheState() {
        tab.context.preferences.edit().putString("token", "seed-token-aki").commit()
        val store = tab.createStore(AppDatabase.build(tab.context, tab.tenant.preferencesName))
        PassUpdater.store = store
        PassUpdater.subscribe()
        tab.await { store.state.passes.isNotEmpty() }
        val used = store.state.passes.first().copy(status = PassStatus.USED)
        store.dispatch(Action.PassUpdatedAction(used))
        assertEquals(listOf(used), store.state.passes.filter { it.id == used.id })
    }

    private fun fragments(fragment: Fragment): List<Fragment> =
        fragment.childFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }

    /** A tap on [view]: it, or the nearest view around it (or behind it) that takes clicks. */
    private fun tap(view: View) {
        generateSequence(view) { it.parent as? View }.flatMap { (it as? ViewGroup)?.children.orEmpty() + it }
            .first { it.hasOnClickListeners() }.performClick()
    }
}
