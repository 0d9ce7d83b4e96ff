package app.dispatch

import app.lineup.ViewState
import app.tabs.TabHostFixture
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.service.MapUpdater
import org.junit.After
import android.view.View
import com.galtatro.R
import com.solbevia.zenvator.model.MainTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.context.util.MainActivity
import app.context.util.appUrl
import com.google.android.gms.maps.model.LatLng
import com.solbevia.zenvator.model.DeepLink
import stubs.maps.MapRenderer

/** The map tab on the replacement server's venue map: categories, then a category's spot and its detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class MapTabTest {
    private lateinit var tab: TabHostFixture

    @Before
    fun start() {
        tab = TabHostFixture()
    }

    @After
    fun stop() = tab.stop()

    @Test
    fun categoriesLeadToTheSpotAndItsDetailFromTheServer() {
        val store = tab.createStore()
        // the app's map poller has loaded the server's spots (v1/spots) before the tab opens
        MapUpdater.store = store
        MapUpdater.subscribe()
        tab.await { store.state.map.spots.isNotEmpty() }
        val map: MapFragment = tab.show(MainTab.MAP)
        val categories = map.requireView().findViewById<View>(R.id.map_categories_bottom_sheet)
        tab.await { tab.find(categories, "Food") != null }
        assertTrue(tab.texts(categories).containsAll(listOf("Gates", "Food", "Toilets")))

        // a category with a single spot selects that spot: its detail sheet shows it, and its description from v1/spots/2
        tab.find(categories, "Food")!!.let { (it.parent as View).performClick() }
        assertEquals("Food court", (store.state.map.mode as ViewState.Selected).spot.name)
        val detail = map.requireView().findViewById<View>(R.id.map_spot_detail_bottom_sheet)
        tab.await { tab.texts(detail).any { it.startsWith("Twelve stalls") } }
        assertEquals("Food court", tab.texts(detail).first())

        // back steps out of the spot: the categories again
        assertTrue(map.handleBack())
        assertEquals(ViewState.None, store.state.map.mode)

        // a category with two spots lists them; a spot from the list opens over it
        tab.find(categories, "Toilets")!!.let { (it.parent as View).performClick() }
        val spots = map.requireView().findViewById<View>(R.id.map_spots_bottom_sheet)
        tab.await { tab.find(spots, "Toilets South") != null }
        assertTrue(tab.texts(spots).containsAll(listOf("Toilets", "Toilets North", "Toilets South")))
        tab.find(spots, "Toilets South")!!.let { (it.parent.parent as View).performClick() }
        assertEquals("Toilets South", (store.state.map.mode as ViewState.SelectedSpotAndCategory).spot.name)
        tab.await { tab.texts(detail).any { it.startsWith("Next to the food court") } }
        assertTrue(map.handleBack())
        assertTrue(store.state.map.mode is ViewState.SelectedCategory)
        // the list's close button goes back to the categories
        spots.findViewById<View>(R.id.spots_close_button).performClick()
        assertEquals(ViewState.None, store.state.map.mode)
        assertFalse(map.handleBack())
    }

    @Test
    fun theMapHasAMarkerPerServedSpotAndASpotLinkMovesTheCameraToItsDetail() {
        val store = tab.createStore()
        MapUpdater.store = store
        MapUpdater.subscribe()
        tab.await { store.state.map.spots.isNotEmpty() }
        val map: MapFragment = tab.show(MainTab.MAP)
        val activity = map.requireActivity() as MainActivity
        val detail = map.requireView().findViewById<View>(R.id.map_spot_detail_bottom_sheet)
        // the app's link to a spot (galtatro://spots/4 in the app) before the map is ready: its detail sheet
        activity.openUrl(DeepLink(tab.context.appUrl("spots/4"), DeepLink.DeepLinkOpener.SYSTEM))
        tab.await { tab.texts(detail).firstOrNull() == "Toilets South" }

        // the host gives the map its renderer, as Google Play services would: a marker per served spot, the camera on
        // the selected one
        val renderer = MapRenderer.handTo(activity).single()
        assertEquals(listOf("East gate", "Food court", "Toilets North", "Toilets South"), renderer.markers.map { it.title })
        assertEquals(LatLng(35.1698, 136.9086), renderer.camera.target)

        // with the map ready, a link to another spot moves the camera there
        assertTrue(map.handleBack())
        activity.openUrl(DeepLink(tab.context.appUrl("spots/1"), DeepLink.DeepLinkOpener.SYSTEM))
        tab.await { tab.texts(detail).firstOrNull() == "East gate" }
        assertEquals(LatLng(35.1712, 136.9101), renderer.camera.target)
        assertEquals(4, renderer.markers.size)
    }
}
