/*
 * Exercises parties from the UI, with the fixture server holding the seeded party 1. partyDetail
 * signs in as the seeded owner, opens my page with an OpenUrlAction, scrolls to the party row and
 * opens the detail. invitationScreen and methodRow build on it to reach a sharing method.
 * openInvitationAsRen instead seeds a second user's ticket and an invitation, then opens the
 * invitation link with a given code. Every check against the server reads the party row again
 * through party(), so waits see the server's latest state.
 */
package party

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.context.util.MainActivity
import app.context.util.preferences
import app.home.HomeFragment
import app.party.view.PartyDetailFragment
import app.store2.Action
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import com.solbevia.zenvator.service.TicketUpdater
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pelvitec.PelviTecFragment
import stubs.backend.id
import stubs.backend.ids
import stubs.backend.str

/**
 * Parties: my page's party row opens the party detail (v1/my/parties/{id}) with its members' tickets; its invite button
 * opens the invitation screen, which asks the server for an invitation (v1/parties/{id}/invitations) and shares it;
 * an invitation link (galtatro://party_invitations/{id}?code=...) lets another user's ticket join the party; leaving.
 * The seeds (stubs/server/data/tickets.json): Aki's party of tickets 1 (Aki's) and 3, for DAY 2.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class PartiesTest {
    private lateinit var tab: TabHostFixture

    @Before
    fun start() {
        tab = TabHostFixture()
        tab.useAppLinks()
    }

    @After
    fun stop() {
        tab.stop()
    }

    /**
     * Commits the token before creating the store, then subscribes TicketUpdater and waits until
     * that user's tickets have loaded.
     */
    private fun signIn(token: String) {
        tab.context.preferences.edit().putString("token", token).commit()
        val store = tab.createStore()
        TicketUpdater.store = store
        TicketUpdater.subscribe()
        tab.await { store.state.tickets.isNotEmpty() }
    }

    /** Aki's party detail, opened from my page's party row. */
    private fun partyDetail(): Pair<HomeFragment, PartyDetailFragment> {
        signIn("seed-token-aki")
        // Type inference picks HomeFragment for show from the declared type.
        val home: HomeFragment = tab.show(MainTab.HOME)
        // Dispatching the open-url action opens my page inside the home fragment, so it is found
        // in the child fragment manager.
        tab.store.dispatch(Action.OpenUrlAction(DeepLink("galtatro://my_page", DeepLink.DeepLinkOpener.SYSTEM)))
        tab.await { home.childFragmentManager.findFragmentByTag("my_page")?.view != null }
        val list = home.childFragmentManager.findFragmentByTag("my_page")!!.requireView().findViewById<View>(R.id.my_page_recycler_view)
        // the party rows come below the ticket's: the list shows them when scrolled down
        (list as RecyclerView).scrollToPosition(list.adapter!!.itemCount - 1)
        // Scrolling only takes effect on a later layout, so the row is waited for rather than
        // looked up at once.
        tab.await { tab.find(list, "Aki's party") != null }
        (tab.find(list, "Aki's party")!!.parent as View).findViewById<View>(R.id.my_page_date_background)!!.performClick()
        tab.await { home.childFragmentManager.findFragmentByTag("party_detail")?.view != null }
        val detail = home.childFragmentManager.findFragmentByTag("party_detail") as PartyDetailFragment
        // The member named Guest appears only once the members' tickets have loaded.
        tab.await { tab.find(detail.view, "Guest") != null }
        return home to detail
    }

    /** The invitation screen the party detail's Invite button opens. */
    private fun invitationScreen(home: HomeFragment, detail: PartyDetailFragment): Fragment {
        (tab.find(detail.view, "Invite") as View).performClick()
        // The Invite button opens the invitation screen under the tag party_invitation in the home
        // fragment's children.
        tab.await { home.childFragmentManager.findFragmentByTag("party_invitation")?.view != null }
        return home.childFragmentManager.findFragmentByTag("party_invitation")!!
    }

    /** The tapped background of the invitation method row titled [title]. */
    private fun methodRow(list: View?, title: String): View {
        // find returns the title's text view; the loop climbs parents until it reaches a view that
        // contains the row's background. If it gets to the root without finding one, the cast of
        // the null parent throws.
        var row: View = tab.find(list, title)!!
        while (row.findViewById<View>(R.id.party_invitation_item_background) == null) row = row.parent as View
        return row.findViewById<View>(R.id.party_invitation_item_background)!!
    }

    /**
     * Only a dialog that is still showing counts, so an earlier dismissed alert is not mistaken
     * for a new one.
     */
    private fun latestAlert(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    /**
     * Reads party 1 from the server again on each call, so repeated waits see updates.
     */
    private fun party() = tab.server.state.table("parties").single { it.id == 1 }

    @Test
    fun myPagesPartyRowShowsTheMembersTickets() {
        val (_, detail) = partyDetail()
        val texts = tab.texts(detail.view)
        // On failure, the texts found are used as the assertion message.
        assertTrue(texts.toString(), texts.containsAll(listOf("Aki Tanaka", "You", "Guest")))
    }

    @Test
    fun sharingAnInvitationAsksTheServerAndStartsAShare() {
        val (home, detail) = partyDetail()
        val invitation = invitationScreen(home, detail)
        methodRow(invitation.view, "LINE").performClick()

        val activity = home.requireActivity()
        // peek leaves the intent in place, so the nextStartedActivity call below still returns it.
        tab.await { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        // single() also checks that the share created exactly one invitation on the server.
        val made = tab.server.state.table("party_invitations").single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text ends with a link built from the created invitation's id and code.
        assertTrue(text, text.endsWith("galtatro://party_invitations/${made.id}?code=${made.str("code")}"))
    }

    @Test
    fun anInvitationByAMethodNoAppTakesShowsAnError() {
        val (home, detail) = partyDetail()
        val invitation = invitationScreen(home, detail)
        // no mail app is installed
        methodRow(invitation.view, "Email").performClick()

        // The error alert is recognised by its title.
        tab.await { latestAlert()?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "Invite to the party" }
        // No activity was started, because there is no app for the Email method.
        assertEquals(null, shadowOf(home.requireActivity()).peekNextStartedActivity())
    }

    @Test
    fun leavingThePartyTakesTheTicketOut() {
        val (_, detail) = partyDetail()
        (tab.find(detail.view, "Leave the party") as View).performClick()
        // Leaving asks for confirmation first; the positive button confirms it.
        tab.await { latestAlert() != null }
        latestAlert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The seeded party holds tickets 1 and 3, so after the owner's ticket leaves only 3
        // remains.
        tab.await { 1 !in party().ids("_tickets") }
        assertEquals(listOf(3), party().ids("_tickets"))
    }

    /** Ren (user 2) with a DAY 2 ticket of his own opens the link of an invitation to Aki's party. */
    private fun openInvitationAsRen(code: String): MainActivity {
        // Ticket 4 is registered to user 2 and is the ticket the invitation lets join.
        tab.server.state.table("tickets").add(JsonObject(mapOf("id" to JsonPrimitive(4), "name" to JsonPrimitive("Ren Mori"),
            "reference_number" to JsonPrimitive("GT-1004"), "registered" to JsonPrimitive(true), "_ticket_type" to JsonPrimitive(3), "_user" to JsonPrimitive(2))))
        // The seeded invitation's code is 482913. Callers pass either this code or a different
        // one.
        tab.server.state.table("party_invitations").add(JsonObject(mapOf("id" to JsonPrimitive(1), "code" to JsonPrimitive("482913"),
            "token" to JsonPrimitive("party-token-1"), "url" to JsonPrimitive("galtatro://party_invitations/1?code=482913"),
            "invitation_message" to JsonPrimitive("Join Aki's party"), "confirm_message" to JsonPrimitive("Join \"Aki's party\"?"),
            "_ticket" to JsonPrimitive(1), "_party" to JsonPrimitive(1))))
        // The second user signs in only after the seeds are added, so his ticket loads with the
        // store.
        signIn("seed-token-ren")
        val activity = tab.show<HomeFragment>(MainTab.HOME).requireActivity() as MainActivity
        activity.openUrl(DeepLink("galtatro://party_invitations/1?code=$code", DeepLink.DeepLinkOpener.SYSTEM))
        return activity
    }

    @Test
    fun acceptingAnInvitationLinkJoinsTheParty() {
        // The code matches the seeded invitation, so the acceptance picker opens under its tag.
        val activity = openInvitationAsRen("482913")
        tab.await { (activity.supportFragmentManager.findFragmentByTag("party_invitation_acceptance") as? PelviTecFragment)?.view != null }
        val picker = activity.supportFragmentManager.findFragmentByTag("party_invitation_acceptance") as PelviTecFragment
        assertTrue(tab.texts(picker.view).toString(), tab.texts(picker.view).contains("Join \"Aki's party\"?"))
        // the picker offers Ren's ticket: he picks it and confirms
        picker.onTicketToggled(activity.getTickets().single())
        picker.onFooterClicked()
        tab.await { 4 in party().ids("_tickets") }
        // The picker counts as closed when it has no dialog or its dialog is no longer showing.
        tab.await { picker.dialog == null || !picker.dialog!!.isShowing }
        // The joining ticket is added after the existing members, giving 1, 3, 4.
        assertEquals(listOf(1, 3, 4), party().ids("_tickets"))
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessage() {
        // 000000 differs from the seeded code, so the server refuses the invitation.
        openInvitationAsRen("000000")
        tab.await { latestAlert() != null }
        assertEquals("The invitation code is wrong", latestAlert()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The refusal leaves the party's tickets unchanged.
        assertFalse(4 in party().ids("_tickets"))
    }
}
