/*
 * Walks the ticket registration sheet from its deep link to the taken-in ticket, using the views'
 * own ids. The test fills the phone and reference fields, reads the code the server stored for the
 * registration, and first enters a code that differs in every digit to get the server's error. It
 * then enters the right code and sends the tickets that were found. Each step waits on the view or
 * dialog that the previous server round trip produces.
 */
package drarelio

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.context.util.MainActivity
import app.context.util.preferences
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.int
import stubs.backend.id
import stubs.backend.str

/**
 * Ticket registration (galtatro://ticket_registration): the phone and reference numbers of a ticket bought elsewhere,
 * then the 4-digit code the server sends to the phone (a wrong one shows the server's error), then the tickets found,
 * which the send button takes in for the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class TicketRegistrationTest {
    /**
     * A fresh fixture per test instance; stop tears it down after the test.
     */
    private val host = TabHostFixture()

    @After
    fun stop() {
        host.stop()
    }

    @Test
    fun theRightCodeTakesTheTicketsInAndAWrongOneShowsTheServersError() {
        host.useAppLinks()
        // Ren registers ticket 2 (no holder yet, bought with 09087654321)
        host.context.preferences.edit().putString("token", "seed-token-ren").commit()
        // The token is committed before the store is created, so the store starts out signed in as
        // that seeded user.
        val store = host.createStore()
        val activity = host.show<Fragment>(MainTab.HOME).requireActivity() as MainActivity
        // The link is opened as if the system had delivered it, which shows the sheet under the
        // tag ticket_registration.
        activity.openUrl(DeepLink("galtatro://ticket_registration", DeepLink.DeepLinkOpener.SYSTEM))
        // Waits until the dialog fragment exists and has a view, because its fields are looked up
        // next.
        host.await { (activity.supportFragmentManager.findFragmentByTag("ticket_registration") as? DrareLioDialog)?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("ticket_registration")!!.requireView()

        sheet.findViewById<EditText>(R.id.ticket_registration_phone_number_edit_text).setText("09087654321")
        sheet.findViewById<EditText>(R.id.ticket_registration_reference_number_edit_text).setText("GT-1002")
        sheet.findViewById<View>(R.id.ticket_registration_send_button).performClick()
        // The code step's send button becoming visible shows that the server accepted the phone
        // and reference numbers.
        host.await { sheet.findViewById<View>(R.id.ticket_registration_auth_send_button)?.isShown == true }
        // single() also checks that the first step created exactly one registration. Its _code is
        // the code the server expects.
        val code = host.server.state.table("ticket_registrations").single().str("_code")!!

        // Puts one digit into each of the four fields and submits. digits must have at least four
        // characters, or the index goes out of range.
        fun enter(digits: String) {
            listOf(R.id.ticket_registration_auth_code_edit_text_0, R.id.ticket_registration_auth_code_edit_text_1,
                R.id.ticket_registration_auth_code_edit_text_2, R.id.ticket_registration_auth_code_edit_text_3)
                .forEachIndexed { i, id -> sheet.findViewById<EditText>(id).setText(digits[i].toString()) }
            sheet.findViewById<View>(R.id.ticket_registration_auth_send_button).performClick()
        }
        // Each digit is raised by one, wrapping 9 to 0, so for example 4829 becomes 5930; the
        // result differs from the code in every position.
        enter(code.map { (it.digitToInt() + 1) % 10 }.joinToString(""))
        // The dialog's message text is the server's error for a wrong code.
        host.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text == "The code is not correct" }

        // The error dialog is dismissed before the right code is entered.
        ShadowDialog.getLatestDialog().dismiss()
        enter(code)
        // The list shows the reference number once the tickets have been found.
        host.await { host.find(sheet, "GT-1002") != null && sheet.findViewById<View>(R.id.ticket_registration_tickets_cell_container) != null }
        sheet.findViewById<View>(R.id.ticket_registration_ticket_footer_send_button).performClick()
        host.await { store.state.tickets.any { it.id == 2 } }
        // On the server, ticket 2 now belongs to user 2, the signed-in user.
        assertEquals(2, host.server.state.table("tickets").single { it.id == 2 }.int("_user"))
        // After a successful send, the sheet is no longer registered under its tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("ticket_registration") == null)
    }
}
