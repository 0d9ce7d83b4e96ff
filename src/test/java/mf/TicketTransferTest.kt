/*
 * Accepts a seeded ticket transfer through its deep link as a second, signed-in user. The transfer
 * row is added to the server before the store exists. Opening the link with the matching code
 * brings up a confirmation dialog, and its positive button sends the acceptance. The test then
 * waits for the ticket in the store and checks its new owner on the server.
 */
package mf

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.context.util.MainActivity
import app.context.util.preferences
import app.tabs.TabHostFixture
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.id
import stubs.backend.int

/**
 * Accepting a ticket transfer: its link (galtatro://ticket_transfers/{id}?code=...) opens the transfer with its code,
 * asks to take the ticket, and Ok moves the ticket to the accepting user (POST v1/my/tickets/transfer).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class TicketTransferTest {
    /**
     * A fresh fixture per test instance; stop tears it down after the test.
     */
    private val host = TabHostFixture()

    @After
    fun stop() {
        host.stop()
    }

    @Test
    fun aTransferLinkWithItsCodeMovesTheTicketToTheAcceptingUser() {
        host.useAppLinks()
        // Aki (user 1) has offered ticket 1; Ren opens the link
        host.server.state.table("ticket_transfers").add(JsonObject(mapOf("id" to JsonPrimitive(1), "code" to JsonPrimitive("482913"),
            "token" to JsonPrimitive("transfer-token-1"), "url" to JsonPrimitive("galtatro://ticket_transfers/1?code=482913"),
            "request_message" to JsonPrimitive("Aki is sending you a 2-day ticket. Take it?"),
            "confirm_message" to JsonPrimitive("The 2-day ticket is yours."), "_ticket" to JsonPrimitive(1), "_from" to JsonPrimitive(1))))
        // The accepting user's token is committed before the store is created, so the store starts
        // out signed in as that user.
        host.context.preferences.edit().putString("token", "seed-token-ren").commit()
        val store = host.createStore()
        val activity = host.show<Fragment>(MainTab.HOME).requireActivity() as MainActivity

        // The link's code matches the seeded transfer's code, so the server accepts it.
        activity.openUrl(DeepLink("galtatro://ticket_transfers/1?code=482913", DeepLink.DeepLinkOpener.SYSTEM))
        // This dialog shows the transfer's request and asks whether to take the ticket.
        host.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The accepted ticket shows up among the signed-in user's tickets in the store.
        host.await { store.state.tickets.any { it.id == 1 } }
        // On the server the ticket's owner changes from user 1 to user 2.
        assertEquals(2, host.server.state.table("tickets").single { it.id == 1 }.int("_user"))
    }
}
