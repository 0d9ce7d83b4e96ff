/*
 * Drives the guest account flow end to end under Robolectric, using one TabHostFixture that
 * supplies the store, the shown activity and an in-process server whose tables the test reads. The
 * test signs the device up as a guest and opens the account screen by link. It then submits an
 * address and checks the confirm screen against the server's single verification row. Two
 * verification links follow: one with a wrong code, which must show the server's error in an alert
 * and leave the e-mail null, and one with the row's own code, which must set the e-mail in both
 * the store and the server.
 */
package app.userverification

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.context.util.MainActivity
import app.home.HomeFragment
import app.store2.Action
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.str

/**
 * The account sheet (galtatro://user_account) of a guest: registration asks the server for a
 * verification of an e-mail address, and the link with its code confirms it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class VerificationTest {
    /**
     * JUnit builds a fresh instance for each test, so each test gets its own fixture, and tearDown
     * stops it afterwards.
     */
    private val fixture = TabHostFixture().apply { useAppLinks() }

    @After
    fun tearDown() {
        fixture.stop()
    }

    /**
     * The link goes through the store as an OpenUrlAction with the SYSTEM opener, the same route a
     * link from outside the app takes.
     */
    private fun open(link: String) =
        fixture.store.dispatch(Action.OpenUrlAction(DeepLink(link, DeepLink.DeepLinkOpener.SYSTEM)))

    /**
     * Returns the message only while the latest dialog is a showing AlertDialog; no dialog, a
     * dismissed or other dialog, or no message view all give an empty string, so callers can poll
     * it.
     */
    private fun shownMessage(): String = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty()

    @Test
    fun theLinksCodeConfirmsTheAddressAndAWrongCodeShowsTheServersError() {
        val store = fixture.createStore()
        val activity = fixture.show<HomeFragment>(MainTab.HOME).requireActivity() as MainActivity
        // the app signs the device up (a guest) as it does at its start
        store.dispatch(Action.StartAction)
        // The account screen is opened only once the sign-up has given the primary user an id.
        fixture.await { store.state.primaryUser.id.isNotEmpty() }

        open("galtatro://user_account")
        var account: Fragment? = null
        // The account screen is the USER_ACCOUNT child of the user_account fragment; each poll
        // stores the latest lookup in account and ends once the registration button is laid out.
        fixture.await {
            account = activity.supportFragmentManager.findFragmentByTag("user_account")?.childFragmentManager?.findFragmentByTag("USER_ACCOUNT")
            account?.view?.findViewById<View>(R.id.user_account_account_action_registration_button) != null
        }
        account!!.requireView().findViewById<View>(R.id.user_account_account_action_registration_button).performClick()
        fixture.await { account!!.childFragmentManager.findFragmentByTag("user_verifiation")?.view != null }
        val request = account!!.childFragmentManager.findFragmentByTag("user_verifiation")!!.requireView()
        request.findViewById<EditText>(R.id.user_verification_input).setText("new@example.com")
        request.findViewById<View>(R.id.user_verification_button).performClick()

        // the server's verification, its description on the confirm screen
        fixture.await { account!!.childFragmentManager.findFragmentByTag("user_verifiation_confirm")?.view != null }
        // single() also asserts that the registration made exactly one verification row.
        val verification = fixture.server.state.table("user_verifications").single()
        val confirm = account!!.childFragmentManager.findFragmentByTag("user_verifiation_confirm")!!.requireView()
        assertEquals(verification.str("description"), confirm.findViewById<TextView>(R.id.user_verification_confirm_text).text.toString())

        open("galtatro://user_verifications/${verification.str("id")}?code=wrong")
        // the progress message, then the server's error
        fixture.await { shownMessage().isNotEmpty() && shownMessage() != activity.getString(R.string.progress_title) }
        assertEquals("The confirmation code is incorrect", shownMessage())
        assertNull(store.state.primaryUser.email)

        // The link carries the _code that the server stored for this verification.
        open("galtatro://user_verifications/${verification.str("id")}?code=${verification.str("_code")}")
        fixture.await { store.state.primaryUser.email == "new@example.com" }
        // The server's user is matched on the store's id compared as a string, so the saved
        // address is checked on the server as well.
        val server = fixture.server.state.users.single { it.id.toString() == store.state.primaryUser.id }
        assertEquals(JsonPrimitive("new@example.com"), server.attributes["email"])
    }
}
