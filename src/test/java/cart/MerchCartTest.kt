/*
 * Exercises the shop flows under Robolectric against the fixture's in-process server, signed in as
 * a seeded account through a token put in preferences. start builds a store on an AppDatabase and
 * reloads it until the seeded user shows. It then hands that store to the three updaters' static
 * fields and shows the home tab. stop has to undo each of those assignments and unpause the
 * choreographer, so that nothing carries into the next test. Tests open screens by app link, find
 * fragments by type through nested managers, and tap rows by their visible text. They check both
 * the UI and server tables such as cart_items, carts, user_addresses and merch_orders.
 */
package cart

import android.content.DialogInterface
import android.location.Address
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.callbacks2.CustomerInfoFragment
import app.carousel.MerchDetailFragment
import app.carousel.MerchOrderableDialog
import app.carousel.MerchesFragment
import app.context.util.MainActivity
import app.context.util.appUrl
import app.context.util.preferences
import app.garvidor.GarviDorSheet
import app.store2.Action
import app.ui.zenvator.SlideUpDialogFragment
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.api.IncrementCartItemParams
import com.solbevia.zenvator.api.UpdateCartPickupDateParams
import com.solbevia.zenvator.api.UserAddressParams
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.Cart
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import com.solbevia.zenvator.service.CartUpdater
import com.solbevia.zenvator.service.GarviDorUpdater
import com.solbevia.zenvator.service.MerchesUpdater
import java.time.Duration
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import pickup.PickupDateDialog
import stubs.run.StandInGeocoder

/** Merch, cart and merch orders from their links, with the seeded account Aki and the server's shop. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class, qualifiers = "w411dp-h891dp", shadows = [StandInGeocoder::class])
class MerchCartTest {
    private lateinit var tab: TabHostFixture
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        tab = TabHostFixture()
        // commit writes synchronously, so the token is already stored when the store is created
        // and reloaded.
        tab.context.preferences.edit().putString("token", "seed-token-aki").commit()
        val store = tab.createStore(AppDatabase.build(tab.context, tab.tenant.preferencesName))
        store.dispatch(Action.ReloadAction)
        // The reload is done once the store's user carries the seeded account's display name.
        tab.await { store.state.user.displayName == "Aki" }
        // The updaters read their store from these static fields; stop sets them back to null.
        CartUpdater.store = store
        GarviDorUpdater.store = store
        MerchesUpdater.store = store
        activity = tab.show<Fragment>(MainTab.HOME).requireActivity() as MainActivity
    }

    @After
    fun stop() {
        // The checkout test pauses the choreographer, and this unpauses it whatever the outcome.
        ShadowChoreographer.setPaused(false)
        CartUpdater.stop()
        CartUpdater.store = null
        GarviDorUpdater.stop()
        GarviDorUpdater.store = null
        MerchesUpdater.store = null
        tab.stop()
    }

    private fun open(path: String) {
        // appUrl turns the path into the app's own link, which opens through the activity like a
        // link from the system.
        activity.openUrl(DeepLink(tab.context.appUrl(path), DeepLink.DeepLinkOpener.SYSTEM))
        // An always-true condition is used for one pass of the fixture's waiting, so work posted
        // by the link can run.
        tab.await { true }
    }

    /**
     * A depth-first search through each fragment and then its child manager; the first match in
     * that order wins, and null means there is no match at any depth.
     */
    private fun <F : Fragment> find(manager: FragmentManager, type: Class<F>): F? {
        for (fragment in manager.fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment)
            find(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /** The shown screen of [type], once its view is there. */
    private fun <F : Fragment> shown(type: Class<F>): F {
        // Waits until a fragment of the type exists and has a view, then searches again to return
        // it.
        tab.await { find(activity.supportFragmentManager, type)?.view != null }
        return find(activity.supportFragmentManager, type)!!
    }

    /** Taps the row (or its button [button]) that shows [text] under [root], once it shows. */
    private fun tap(root: () -> View?, text: String, button: Int = 0) {
        // root is a lambda, so every poll reads the current view; a timeout is rethrown with the
        // texts found under root, so the failure shows what was on screen.
        runCatching { tab.await { tab.find(root(), text) != null } }
            .onFailure { throw AssertionError("no \"$text\" in ${tab.texts(root())}", it) }
        var row: View = tab.find(root(), text)!!
        // Climbs from the view showing the text to the first ancestor that has a click listener
        // (button 0) or contains the button id. For example, a title inside a cell climbs to the
        // cell that holds R.id.merch_orderable_cell_button.
        while (!(if (button == 0) row.hasOnClickListeners() else row.findViewById<View>(button) != null)) row = row.parent as View
        (if (button == 0) row else row.findViewById<View>(button)).performClick()
        tab.await { true }
    }

    /**
     * Each server cart row as an (orderable, quantity) pair of strings; one unit of orderable 2
     * reads ("2", "1").
     */
    private fun serverCart() = tab.server.state.table("cart_items").map { it["_orderable"].toString() to it["quantity"].toString() }

    @Test
    fun merchVariationAddedGoesToTheServersCartAndTheCartShowsIt() {
        // The merch poller fills the store, and the detail link is opened only after the store has
        // merches.
        MerchesUpdater.subscribe()
        tab.await { tab.store.state.merches.isNotEmpty() }
        open("merches/1")
        val detail = shown(MerchDetailFragment::class.java)
        tap({ detail.view }, "Order")
        val orderables = shown(MerchOrderableDialog::class.java)
        // The White row's own cell button is tapped, not the row itself.
        tap({ orderables.view }, "White", R.id.merch_orderable_cell_button)
        tab.await { serverCart().isNotEmpty() }
        assertEquals(listOf("2" to "1"), serverCart())

        // the merch detail offers the cart, which opens a moment after its sheet is gone
        shown(SlideUpDialogFragment::class.java).requireView().findViewById<View>(R.id.slide_up_dialog_primary_button).performClick()
        // idleFor moves the main looper's clock on by a second and runs whatever was posted up to
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val cart = shown(CartFragment::class.java)
        tab.await { tab.find(cart.view, "White") != null }
        // The message lists every text in the cart, so a missing price shows what was there
        // instead.
        assertTrue(tab.texts(cart.view).toString(), tab.find(cart.view, "¥3,500") != null)
    }

    @Test
    fun orderablesOfTwoThemesAllShowThoughOneLacksTheTopTheme() {
        // the black tee comes in a colour too (a second theme, of higher priority); the white tee has no variation
        val black = tab.server.state.find("merch_orderables", 1)
        // A variation whose theme has priority 2 and which is itself priority 1; replace keeps
        // orderable 1's existing variations and appends this one.
        val colour = buildJsonObject {
            put("id", 3); put("priority", 1); put("name", "black"); put("title", "Black")
            putJsonObject("theme") { put("id", 2); put("priority", 2); put("name", "colour"); put("title", "Colour") }
        }
        tab.server.state.replace("merch_orderables", black, "variations" to JsonArray(black["variations"]!!.jsonArray + colour))
        MerchesUpdater.subscribe()
        tab.await { tab.store.state.merches.isNotEmpty() }
        open("merches/1")
        tap({ shown(MerchDetailFragment::class.java).view }, "Order")
        val orderables = shown(MerchOrderableDialog::class.java)
        tab.await { tab.find(orderables.view, "White") != null }
        // Both orderables must be listed, although the white one has no variation of the colour
        // theme.
        assertTrue(tab.texts(orderables.view).toString(), tab.find(orderables.view, "Black") != null)
    }

    /** The cart with one black tee, a pickup date and Aki's customer info, as the app's own requests leave it. */
    private fun cartReadyToOrder() {
        // Calls the store's API client directly, so the server holds the cart, pickup date and
        // address without any UI steps.
        val api = tab.store.state.api!!
        // The increment response gives the cart, whose id the pickup date update needs.
        val cart = Cart.fromResource(api.cartApi.incrementCartItem(IncrementCartItemParams(1)).blockingGet())
        api.cartApi.updateCartPickupDate(cart.id, UpdateCartPickupDateParams(1)).blockingGet()
        api.userAddressApi.updateAddress(UserAddressParams("1500001", "JP", "Tokyo", "Shibuya", "Jingumae", null, null, null,
            "Aki", "Sato", "09012345678", "aki@example.com")).blockingGet()
    }

    /** The cart with one item, loaded into the store by the app's cart poller, then opened by its link. */
    private fun openCartWithAnItem(): CartFragment {
        // The item is added on the server first; CartUpdater then polls it into the store, and the
        // link is opened only once the store holds a cart.
        tab.store.state.api!!.cartApi.incrementCartItem(IncrementCartItemParams(1)).blockingGet()
        CartUpdater.subscribe()
        tab.await { tab.store.state.carts.isNotEmpty() }
        open("cart")
        return shown(CartFragment::class.java)
    }

    private fun click(root: View?, id: Int) {
        // Waits for the id to appear under root before clicking, then gives posted work one pass.
        tab.await { root?.findViewById<View>(id) != null }
        root!!.findViewById<View>(id).performClick()
        tab.await { true }
    }

    @Test
    fun pickupDateChosenInTheCartGoesToTheServer() {
        val cart = openCartWithAnItem()
        click(cart.view, R.id.cart_pickup_date_bg)
        val dates = shown(PickupDateDialog::class.java)
        tap({ dates.view }, "Sat 9 Aug, 10:00-14:00", R.id.pickup_date_cell_button)
        // The server keeps the chosen date's id under _pickup_date, here 1.
        tab.await { tab.server.state.table("carts").single()["_pickup_date"].toString() == "1" }
        // back in the cart, which shows the chosen date
        tab.await { cart.cart?.pickupDate?.id == 1 }
    }

    @Test
    fun customerInfoSavedInTheCartGoesToTheServer() {
        val cart = openCartWithAnItem()
        click(cart.view, R.id.cart_customer_bg)
        val view = shown(CustomerInfoFragment::class.java).requireView()
        view.findViewById<TextView>(R.id.customer_info_last_name_textfield_input).text = "Sato"
        view.findViewById<TextView>(R.id.customer_info_first_name_textfield_input).text = "Aki"
        view.findViewById<TextView>(R.id.customer_info_phone_number_textfield_input).text = "09012345678"
        view.findViewById<TextView>(R.id.customer_info_email_textfield_input).text = "aki@example.com"
        view.findViewById<View>(R.id.customer_info_save_button).performClick()
        // Server values are JSON elements, so a string field's toString keeps its quotes, which is
        // why the comparisons use quoted strings.
        tab.await { tab.server.state.table("user_addresses").any { it["email"].toString() == "\"aki@example.com\"" } }
        val saved = tab.server.state.table("user_addresses").single { it["email"].toString() == "\"aki@example.com\"" }
        // The last name typed into the form is stored under last_name_kana on the server.
        assertEquals("\"Sato\"", saved["last_name_kana"].toString())
        // the cart shows what was saved
        tab.await { tab.texts(cart.view).any { "aki@example.com" in it } }
    }

    @Test
    fun onlyASevenDigitPostalCodeIsLookedUp() {
        // the host's geocoder knows both codes (stubs/run/StandInGeocoder): only the 7-digit one is to be asked
        StandInGeocoder.known += Address(Locale.JAPAN).apply { postalCode = "150000"; locality = "Meguro" }
        // Both entries use Locale.JAPAN; the second has the seven-digit code and fills state, city
        // and sub-locality.
        StandInGeocoder.known += Address(Locale.JAPAN).apply { postalCode = "1500001"; adminArea = "Tokyo"; locality = "Shibuya"; subLocality = "Jingumae" }
        val cart = openCartWithAnItem()
        click(cart.view, R.id.cart_customer_bg)
        val view = shown(CustomerInfoFragment::class.java).requireView()
        val postalCode = view.findViewById<TextView>(R.id.customer_info_postal_code_textfield_input)
        val city = view.findViewById<TextView>(R.id.customer_info_city_textfield_input)

        // Each code is typed with the postal field focused, and then focus moves to the city field
        // before the check.
        postalCode.requestFocus()
        postalCode.text = "150000"
        city.requestFocus()
        tab.await { true }
        // After one waiting pass, the city must not hold the six-digit entry's locality.
        assertNotEquals("Meguro", city.text.toString())

        postalCode.requestFocus()
        postalCode.text = "1500001"
        city.requestFocus()
        // The seven-digit lookup fills city, state and first address line from the known address.
        tab.await { city.text.toString() == "Shibuya" }
        assertEquals("Tokyo", view.findViewById<TextView>(R.id.customer_info_state_textfield_input).text.toString())
        assertEquals("Jingumae", view.findViewById<TextView>(R.id.customer_info_line1_textfield_input).text.toString())
    }

    @Test
    fun checkoutMakesAnUnpaidOrderThatTheMerchListsOrderSheetShows() {
        cartReadyToOrder()
        // the pollers the app starts (AppInitializer): the merch list's refresh asks them for the caller's orders
        GarviDorUpdater.initialize(tab.store, 300000L)
        MerchesUpdater.subscribe()
        val cart = openCartWithAnItem()
        // The test waits for the button to be enabled before clicking it.
        tab.await { tab.find(cart.view, "Place order")?.isEnabled == true }
        tab.find(cart.view, "Place order")!!.performClick()
        tab.await { tab.server.state.table("merch_orders").isNotEmpty() }
        // The order's dialog is an AlertDialog, and its positive button moves the flow on.
        tab.await { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A non-null cart.order shows that the fragment has received the new order.
        tab.await { cart.order != null }

        // no payment was completed (the stand-in answers unpaid): the merch list's order opens as waiting for payment
        open("merches")
        val merches = shown(MerchesFragment::class.java)
        // onRefresh is called directly so the orders are fetched at once.
        merches.onRefresh()
        tab.await { merches.view?.findViewById<View>(R.id.merch_order_carousel_item_background) != null }
        // the sheet's frames wait for the clock, which moves 10 ms a step (as in PassSheetTest): its frames, each of
        // which moves the host's clock on, would otherwise keep the fixture's idling from ending
        ShadowChoreographer.setPaused(true)
        merches.requireView().findViewById<View>(R.id.merch_order_carousel_item_background).performClick()
        // awaitClock is used while the choreographer is paused; the sheet must show the
        // waiting-for-payment state.
        tab.awaitClock { find(activity.supportFragmentManager, GarviDorSheet::class.java)?.view.let { tab.find(it, "Waiting for payment") } != null }
    }
}
