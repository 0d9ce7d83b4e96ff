/*
 * Drives the sign-in and sign-up sheets end to end through app links on a TabHostFixture, checking
 * both the store's state and the fixture's server. signIn opens the home tab, dispatches the
 * sign-in link, waits until the sheet's child form has a view, then fills and submits the e-mail
 * form. The two password tests share that path and differ only in the password and what they then
 * await. shownMessage reads the message of the latest showing alert dialog. The Twitter test first
 * starts the app so a guest user exists, then follows the browser's page and feeds its callback
 * link back as a deep link.
 */
package app.signin

import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.context.util.MainActivity
import app.home.HomeFragment
import app.sideeffects.AppHolder
import app.store2.Action
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * galtatro://signin opens the sign-in sheet; its e-mail form signs in against the replacement server. galtatro://registration
 * opens the sign-up sheet, whose Twitter button links the guest's user to a Twitter account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class SignInTest {
    /**
     * App links are switched on as the fixture is built, so they are in force before any test
     * creates its store.
     */
    private val fixture = TabHostFixture().apply { useAppLinks() }

    @After
    fun tearDown() {
        fixture.stop()
    }

    private fun signIn(email: String, password: String): AuthDialogFragment {
        val store = fixture.createStore()
        val activity = fixture.show<HomeFragment>(MainTab.HOME).requireActivity() as MainActivity
        store.dispatch(Action.OpenUrlAction(DeepLink("galtatro://signin", DeepLink.DeepLinkOpener.SYSTEM)))
        // The wait needs the child form's view, not just the sheet: the form sits in the sheet's
        // child fragment manager, and its fields only exist once that view is created.
        fixture.await { activity.supportFragmentManager.findFragmentByTag("signin")?.childFragmentManager?.findFragmentByTag("MAIN")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("signin") as AuthDialogFragment
        val form = sheet.childFragmentManager.findFragmentByTag("MAIN") as EmailSignInFragment
        form.requireView().findViewById<EditText>(R.id.email_signin_email_input).setText(email)
        form.requireView().findViewById<EditText>(R.id.email_signin_password_input).setText(password)
        // The submit only starts the sign-in; the sheet is returned so each caller awaits its own
        // outcome.
        form.requireView().findViewById<android.view.View>(R.id.email_signin_submit_button).performClick()
        return sheet
    }

    /** The message of the alert dialog shown last, empty while none with a message shows. */
    private fun shownMessage(): String = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString().orEmpty()

    @Test
    fun theRightPasswordMakesTheServersUserTheAppsUser() {
        val sheet = signIn("mio@example.com", "lantern-2025")
        val store = fixture.store
        // Both user and primaryUser must carry the server's id "3" before the wait ends.
        fixture.await { store.state.user.id == "3" && store.state.primaryUser.id == "3" }
        assertEquals("Mio", store.state.user.displayName)
        // the sheet closes once signed in
        fixture.await { sheet.isRemoving || !sheet.isAdded }
    }

    @Test
    fun aWrongPasswordShowsTheServersError() {
        val sheet = signIn("mio@example.com", "wrong")
        // shownMessage is empty until the error dialog shows, so comparing at once would see an
        // empty string.
        fixture.await { shownMessage().isNotEmpty() }
        assertEquals("The e-mail address or password is incorrect", shownMessage())
        // The sheet stays open and the primary user stays other than "3", so a failed sign-in
        // leaves the state as it was.
        assertTrue(sheet.isAdded)
        assertTrue(fixture.store.state.primaryUser.id != "3")
    }

    @Test
    fun registrationThroughTwitterLinksAFreeTwitterAccountToTheGuest() {
        val store = fixture.createStore().also(AppHolder::initialize) // as the app's start (AppInitializer) hands it on
        val activity = fixture.show<HomeFragment>(MainTab.HOME).requireActivity() as MainActivity
        // StartAction is awaited until primaryUser has an id, so a guest user exists for the
        // Twitter account to be linked to.
        store.dispatch(Action.StartAction)
        fixture.await { store.state.primaryUser.id.isNotEmpty() }
        store.dispatch(Action.OpenUrlAction(DeepLink("galtatro://registration", DeepLink.DeepLinkOpener.SYSTEM)))
        fixture.await { activity.supportFragmentManager.findFragmentByTag("registration")?.view?.findViewById<View>(R.id.registration_twitter_button) != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("registration")!!
        sheet.requireView().findViewById<View>(R.id.registration_twitter_button).performClick()
        // the browser opens Twitter's authorization page, which answers with the app's callback link
        var page: Uri? = null
        // nextStartedActivity removes the intent it returns, so its data is kept in page the
        // moment it appears.
        fixture.await { shadowOf(activity).nextStartedActivity?.data?.also { page = it } != null }
        // The authorization page is fetched and parsed as JSON; its callback_url field is the app
        // link the browser would return to.
        val back = Json.parseToJsonElement(URL(page.toString()).readText()).jsonObject["callback_url"]!!.jsonPrimitive.content
        store.dispatch(Action.OpenUrlAction(DeepLink(back, DeepLink.DeepLinkOpener.SYSTEM)))
        // The server's numeric id is compared as a string with the store's primary user id.
        val user = fixture.server.state.users.single { it.id.toString() == store.state.primaryUser.id }
        fixture.await { "lantern_newcomer" in user.attributes["identities"].toString() && !sheet.isAdded }
    }
}
