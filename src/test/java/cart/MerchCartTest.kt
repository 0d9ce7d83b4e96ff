package cart

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.carousel.MerchDetailFragment
import app.carousel.MerchOrderableDialog
import app.context.util.MainActivity
import app.context.util.appUrl
import app.context.util.preferences
import app.store2.Action
import app.ui.zenvator.SlideUpDialogFragment
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import com.solbevia.zenvator.service.CartUpdater
import com.solbevia.zenvator.service.GarviDorUpdater
import com.solbevia.zenvator.service.MerchesUpdater
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Merch, cart and merch orders from their links, with the seeded account Aki and the server's shop. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class, qualifiers = "w411dp-h891dp")
class MerchCartTest {
    private lateinit var tab: TabHostFixture
    private lateinit var activity: MainActivity

    @Before
    fun start() {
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
        runCatching { tab.await { tab.find(root(), text) != null } }
            .onFailure { throw AssertionError("no \"$text\" in ${tab.texts(root())}", it) }
        var row: View = tab.find(root(), text)!!
        while (!(if (button == 0) row.hasOnClickListeners() else row.findViewById<View>(button) != null)) row = row.parent as View
        (if (button == 0) row else row.findViewById<View>(button)).performClick()
        tab.await { true }
    }

    private fun serverCart() = tab.server.state.table("cart_items").map { it["_orderable"].toString() to it["quantity"].toString() }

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
}
