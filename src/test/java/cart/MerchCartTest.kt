package cart

import android.content.DialogInterface
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AlertDialog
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
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import pickup.PickupDateDialog

/** The host's geocoder for these tests: it answers one postal code and remembers what it was asked. */
@Implements(Geocoder::class)
class LookupGeocoder {
    companion object {
        val asked = mutableListOf<String>()
    }

    @Implementation
    fun getFromLocationName(name: String, max: Int): List<Address> {
        asked.add(name)
        if (name != "1500001") return emptyList()
        return listOf(Address(Locale.JAPAN).apply { adminArea = "Tokyo"; locality = "Shibuya"; subLocality = "Jingumae" })
    }
}

/** Merch, cart and merch orders from their links, with the seeded account Aki and the server's shop. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class, shadows = [LookupGeocoder::class])
class MerchCartTest {
    private lateinit var tab: TabHostFixture
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        LookupGeocoder.asked.clear()
        tab = TabHostFixture()
        tab.context.preferences.edit().putString("token", "seed-token-aki").commit()
        val store = tab.createStore(AppDatabase.build(tab.context, tab.tenant.preferencesName))
        store.dispatch(Action.ReloadAction)
        tab.await { store.state.user.displayName == "Aki" }
        CartUpdater.store = store
        GarviDorUpdater.store = store
        MerchesUpdater.store = store
        activity = tab.show<Fragment>(MainTab.HOME).requireActivity() as MainActivity
    }

    @After
    fun stop() {
        CartUpdater.store = null
        GarviDorUpdater.store = null
        MerchesUpdater.store = null
        tab.stop()
    }

    private fun open(path: String) {
        activity.openUrl(DeepLink(tab.context.appUrl(path), DeepLink.DeepLinkOpener.SYSTEM))
        tab.await { true }
    }

    private fun <F : Fragment> find(manager: FragmentManager, type: Class<F>): F? {
        for (fragment in manager.fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment)
            find(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /** The shown screen of [type], once its view is there. */
    private fun <F : Fragment> shown(type: Class<F>): F {
        tab.await { find(activity.supportFragmentManager, type)?.view != null }
        return find(activity.supportFragmentManager, type)!!
    }

    /** Taps the row (or its button [button]) that shows [text] under [root], once it shows. */
    private fun tap(root: () -> View?, text: String, button: Int = 0) {
        tab.await { tab.find(root(), text) != null }
        var row: View = tab.find(root(), text)!!
        while (!(if (button == 0) row.hasOnClickListeners() else row.findViewById<View>(button) != null)) row = row.parent as View
        (if (button == 0) row else row.findViewById<View>(button)).performClick()
        tab.await { true }
    }

    private fun serverCart() = tab.server.state.table("cart_items").map { it["_orderable"].toString() to it["quantity"].toString() }

    /** The cart with one black tee, a pickup date and Aki's customer info, as the app's own requests leave it. */
    private fun cartReadyToOrder() {
        val api = tab.store.state.api!!
        val cart = Cart.fromResource(api.cartApi.incrementCartItem(IncrementCartItemParams(1)).blockingGet())
        api.cartApi.updateCartPickupDate(cart.id, UpdateCartPickupDateParams(1)).blockingGet()
        api.userAddressApi.updateAddress(UserAddressParams("1500001", "JP", "Tokyo", "Shibuya", "Jingumae", null, null, null,
            "Aki", "Sato", "09012345678", "aki@example.com")).blockingGet()
    }

    /** Lets the app's cart poller load the caller's cart into the store, as it has it when the cart opens. */
    private fun loadCart() {
        CartUpdater.subscribe()
        tab.await { tab.store.state.carts.isNotEmpty() }
    }

    @Test
    fun merchVariationAddedGoesToTheServersCartAndTheCartShowsIt() {
        MerchesUpdater.subscribe()
        tab.await { tab.store.state.merches.isNotEmpty() }
        open("merches/1")
        val detail = shown(MerchDetailFragment::class.java)
        tap({ detail.view }, "Order")
        val orderables = shown(MerchOrderableDialog::class.java)
        tap({ orderables.view }, "White", R.id.merch_orderable_cell_button)
        tab.await { serverCart().isNotEmpty() }
        assertEquals(listOf("2" to "1"), serverCart())

        // the merch detail offers the cart, which opens a moment after its sheet is gone
        shown(SlideUpDialogFragment::class.java).requireView().findViewById<View>(R.id.slide_up_dialog_primary_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val cart = shown(CartFragment::class.java)
        tab.await { tab.find(cart.view, "White") != null }
        assertTrue(tab.texts(cart.view).toString(), tab.find(cart.view, "¥3,500") != null)
    }

    @Test
    fun pickupDateAndCustomerInfoChosenInTheCartAreSaved() {
        tab.store.state.api!!.cartApi.incrementCartItem(IncrementCartItemParams(1)).blockingGet()
        loadCart()
        open("cart")
        val cart = shown(CartFragment::class.java)
        tap({ cart.view }, "Pickup date")
        val dates = shown(PickupDateDialog::class.java)
        tap({ dates.view }, "Sat 9 Aug, 10:00-14:00", R.id.pickup_date_cell_button)
        tab.await { tab.server.state.table("carts").single()["_pickup_date"].toString() == "1" }

        tap({ cart.view }, "Customer info")
        val form = shown(CustomerInfoFragment::class.java)
        val view = form.requireView()
        view.findViewById<TextView>(R.id.customer_info_last_name_textfield_input).text = "Sato"
        view.findViewById<TextView>(R.id.customer_info_first_name_textfield_input).text = "Aki"
        view.findViewById<TextView>(R.id.customer_info_phone_number_textfield_input).text = "09012345678"
        view.findViewById<TextView>(R.id.customer_info_email_textfield_input).text = "aki@example.com"
        view.findViewById<View>(R.id.customer_info_save_button).performClick()
        tab.await { tab.server.state.table("user_addresses").isNotEmpty() }
        val saved = tab.server.state.table("user_addresses").single()
        assertEquals(listOf("\"Sato\"", "\"aki@example.com\""), listOf(saved["last_name_kana"].toString(), saved["email"].toString()))
        // the cart shows what was saved
        tab.await { tab.texts(cart.view).any { "aki@example.com" in it } }
    }

    @Test
    fun checkoutMakesAnUnpaidOrderThatTheOrderSheetShows() {
        cartReadyToOrder()
        loadCart()
        open("cart")
        val cart = shown(CartFragment::class.java)
        tab.await { tab.find(cart.view, "Place order")?.isEnabled == true }
        tab.find(cart.view, "Place order")!!.performClick()
        tab.await { tab.server.state.table("merch_orders").isNotEmpty() }
        tab.await { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        tab.await { cart.order != null }

        // no payment was completed (the stand-in answers unpaid): the merch list's order opens as waiting for payment
        GarviDorUpdater.subscribe()
        tab.await { tab.store.state.merchOrders.isNotEmpty() }
        open("merches")
        val merches = shown(MerchesFragment::class.java)
        tab.await { merches.view?.findViewById<View>(R.id.merch_order_carousel_item_background) != null }
        merches.requireView().findViewById<View>(R.id.merch_order_carousel_item_background).performClick()
        val sheet = shown(GarviDorSheet::class.java)
        tab.await { tab.find(sheet.view, "Waiting for payment") != null }
    }

    @Test
    fun onlyASevenDigitPostalCodeIsLookedUp() {
        tab.store.state.api!!.cartApi.incrementCartItem(IncrementCartItemParams(1)).blockingGet()
        loadCart()
        open("cart")
        val cart = shown(CartFragment::class.java)
        tap({ cart.view }, "Customer info")
        val view = shown(CustomerInfoFragment::class.java).requireView()
        val postalCode = view.findViewById<TextView>(R.id.customer_info_postal_code_textfield_input)
        val city = view.findViewById<TextView>(R.id.customer_info_city_textfield_input)

        postalCode.requestFocus()
        postalCode.text = "150000"
        city.requestFocus()
        tab.await { true }
        assertEquals(emptyList<String>(), LookupGeocoder.asked)

        postalCode.requestFocus()
        postalCode.text = "1500001"
        city.requestFocus()
        tab.await { city.text.toString() == "Shibuya" }
        assertEquals(listOf("1500001"), LookupGeocoder.asked)
        assertEquals("Tokyo", view.findViewById<TextView>(R.id.customer_info_state_textfield_input).text.toString())
    }
}
