/*
 * Builds a store whose state lists two tenants, sets it on the application so MainActivity reads
 * it, and shows the home tab. It then opens TenantListHostFragment as a dialog, waits for its
 * nested list to bind, checks the row names, clicks the second tenant and waits for the store to
 * switch to it. The application's store must be replaced before show, since the activity takes the
 * store from the application.
 */
package app.tenantlist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.context.util.AppStore
import app.context.util.MainActivity
import app.home.HomeFragment
import app.store2.AppReducer
import app.tabs.TabHostFixture
import app.tabs.appState
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.MainTab
import com.solbevia.zenvator.model.Tenant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tenant list (opened from the settings as TenantListHostFragment): choosing another festival activates it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class TenantListTest {
    /**
     * Construction starts a replacement server for each test instance; tearDown stops it and
     * detaches the app-wide pollers from this store.
     */
    private val fixture = TabHostFixture()

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun choosingAnotherTenantActivatesIt() {
        // It uses the fixture's server URL, so activating it reaches the same server, and a
        // separate prefix, so it gets its own preferences and database names.
        val other = Tenant(label = "Galtatro winter", name = "galtatro_winter", prefix = "winter", baseURL = fixture.server.baseUrl)
        fixture.createStore()
        // the app knows two festivals
        fixture.store = AppStore(appState(fixture.context, fixture.tenant).copy(tenants = listOf(fixture.tenant, other)), AppReducer())
        (fixture.context as ZenvatorApplication).store = fixture.store
        val activity = fixture.show<HomeFragment>(MainTab.HOME).requireActivity() as MainActivity

        TenantListHostFragment().show(activity.supportFragmentManager, "tenant_list")
        var list: RecyclerView? = null
        fixture.await {
            // The list sits two fragment managers deep: first the dialog by its tag, then the
            // child fragment TENANT_LIST. The lookup repeats on each poll because the views appear
            // only after the main looper runs.
            list = activity.supportFragmentManager.findFragmentByTag("tenant_list")?.childFragmentManager
                ?.findFragmentByTag(TenantListHostFragment.TENANT_LIST)?.view?.findViewById(R.id.tenant_list_recycler_view)
            // Position 2 is the last row (header at 0, then two tenants), so once it is bound
            // every row is there.
            list?.findViewHolderForAdapterPosition(2) != null
        }
        // rows: the header, then each tenant by its name, the current one checked
        val names = (1..2).map { list!!.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.simple_tenant_list_item_name) }
        // Position 1 is the fixture's tenant, the current one, so only its name carries the ✔
        // prefix.
        assertEquals(listOf("✔${fixture.tenant.name}", other.name), names.map { it.text.toString() })

        list!!.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.simple_tenant_list_item_container).performClick()
        // Passes only once the store's state names the other tenant; otherwise await fails with
        // "timed out" after 10 seconds.
        fixture.await { fixture.store.state.tenant.name == other.name }
    }
}
