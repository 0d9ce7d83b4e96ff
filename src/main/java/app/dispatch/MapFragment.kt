/*
 * Runs the venue map tab: a Google map under three hideable bottom sheets whose visibility follows
 * the store's map mode. onCreateView builds the sheets and, on first creation, adds the map and
 * sheet fragments. onViewCreated subscribes render to the navigator's store, and render redraws
 * the sheets, the ground overlay buttons, or everything. Markers and camera moves wait for
 * onMapReady, which stores googleMap and then draws markers and the current mode. User input goes
 * back to the store as Map or CurrentLocation actions rather than changing views directly; this
 * covers sheet hiding, marker taps, overlay buttons, back, links and location fixes.
 */
package app.dispatch

import app.action.ActionRunnable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.hide
import app.analytics.show
import app.context.util.NavigationHost
import app.context.util.ToolbarContent
import app.context.util.hideSheet
import app.context.util.imageByName
import app.context.util.stringByName
import app.databinding.MapBinding
import app.helpers.addFragment
import app.helpers.getNavigator
import app.lineup.Destination
import app.lineup.LinkTarget
import app.lineup.ViewState
import app.redux.Subscription
import app.store2.Action
import app.store2.AppState
import app.store2.MapAction
import app.store2.MapEffect
import app.store2.ViewEvent
import app.ui.zenvator.ButtonGroupItem
import app.ui.zenvator.IndexChangeListener
import androidx.appcompat.app.ActionBar as DialogBuilder
import com.galtatro.R
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solbevia.zenvator.map.SpotCategoriesFragment
import com.solbevia.zenvator.map.SpotDetailFragment
import com.solbevia.zenvator.map.SpotsFragment
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.Location
import com.solbevia.zenvator.model.Map
import com.solbevia.zenvator.model.Spot

/**
 * The map tab: the venue map with three bottom sheets over it, the spot categories
 * (SpotCategoriesFragment), the spots of a category (SpotsFragment) and a spot's detail
 * (SpotDetailFragment). Which sheet shows follows the store's map mode (AppState.map.mode), which
 * the sheets change through Action.Map; the map, its spots and ground overlays come from
 * AppState.map (MapUpdater, MapStore). Child screens of a link go to map_child_container.
 */
class MapFragment : Fragment(), NavigationHost, LocationCallbacks, OnMapReadyCallback, IndexChangeListener {
    companion object {
        // Read (and not used) by TaskDispatcher's kind 0 and CaseDispatcher's kind 27.
        const val UNSET_CODE = 0
        const val FLAGS = 0
    }

    /** A link that arrived before the view existed; handled once the tab resumes. */
    @JvmField
    var pendingDeepLink: DeepLink? = null

    /** The rendered map, once Google Maps has it ready. */
    @JvmField
    var googleMap: GoogleMap? = null

    /** Hidden by SpotDetailFragment's close button; hiding it steps the map mode back. */
    var spotDetailBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var spotsBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var categoriesBottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var binding: MapBinding? = null
    private var subscription: Subscription? = null
    private var locationUpdates: LocationUpdates? = null
    /**
     * Maps each marker on the current map to its spot so a marker tap can dispatch
     * SelectSpotMarker; emptied with the view.
     */
    private val markers = HashMap<Marker, Spot>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: MapBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_map, container, false)
        val state = getNavigator()?.state
        binding.setColors(state?.colors)
        binding.setDrawables(state?.drawables)
        this.binding = binding
        val view = binding.root
        categoriesBottomSheetBehavior = sheet(view, R.id.map_categories_bottom_sheet)
        spotsBottomSheetBehavior = sheet(view, R.id.map_spots_bottom_sheet)
        spotDetailBottomSheetBehavior = sheet(view, R.id.map_spot_detail_bottom_sheet)
        binding.menuButton.setOnClickListener { showMyLocation() }
        binding.fab.setOnClickListener { categoriesBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED }
        view.findViewById<com.solbevia.zenvator.view.ButtonGroup>(R.id.map_ground_overlay_button_group).listener = this
        // Only on first creation: after a recreation the child fragment manager restores these
        // fragments under the same tags, so adding them again would stack duplicates.
        if (savedInstanceState == null) {
            // commitNow rather than commit, so the lookup by the map tag just below already finds
            // the SupportMapFragment.
            childFragmentManager.beginTransaction()
                .add(R.id.map_container, SupportMapFragment.newInstance(), "map")
                .add(R.id.map_categories_bottom_sheet, SpotCategoriesFragment(), "spot_categories")
                .add(R.id.map_spots_bottom_sheet, SpotsFragment(), "spots")
                .add(R.id.map_spot_detail_bottom_sheet, SpotDetailFragment(), "spot_detail")
                .commitNow()
        }
        (childFragmentManager.findFragmentByTag("map") as? SupportMapFragment)?.getMapAsync(this)
        return view
    }

    /**
     * Hideable so the sheet can reach STATE_HIDDEN; each sheet gets its own SheetHiddenCallback.
     */
    private fun sheet(view: View, id: Int): BottomSheetBehavior<View> =
        BottomSheetBehavior.from(view.findViewById<View>(id)).apply {
            isHideable = true
            addBottomSheetCallback(SheetHiddenCallback())
        }

    /** A sheet the user (or a close button) hid takes the map mode one step back. */
    private inner class SheetHiddenCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState != BottomSheetBehavior.STATE_HIDDEN) return
            val mode = getNavigator()?.state?.map?.mode ?: return
            // Each branch pairs a sheet with a mode in which that sheet is shown, so a sheet that
            // renderMode hides for a new mode matches nothing. Example: in mode Selected
            // renderMode hides the spots sheet, but the second branch needs SelectedCategory, so
            // no action follows.
            when {
                bottomSheet.id == R.id.map_spot_detail_bottom_sheet &&
                    (mode is ViewState.Selected || mode is ViewState.SelectedSpotAndCategory) ->
                    getNavigator()?.dispatch(Action.Map(MapAction.BackAction))
                bottomSheet.id == R.id.map_spots_bottom_sheet && mode is ViewState.SelectedCategory -> close()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first so render is registered once per view.
        subscription?.unsubscribe()
        subscription = getNavigator()?.subscribe(::render)
        // render acts only on later events, so the state already in the store is drawn here.
        getNavigator()?.state?.let { renderMap(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        googleMap = null
        markers.clear()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Starts unless needsGps is exactly false: true, and a null anywhere in the chain (no
        // navigator, no map data yet), both start updates, since null != false.
        if (getNavigator()?.state?.map?.map?.needsGps != false) location().startUpdates()
        // A link kept while the tab was away is handled once, after this onResume returns.
        view?.post(ActionRunnable(this))
    }

    override fun onPause() {
        super.onPause()
        // Removes updates only when location() has created the object; onResume starts them again.
        locationUpdates?.let { LocationServices.getFusedLocationProviderClient(requireContext()).removeLocationUpdates(it) }
    }

    /**
     * Created on first use and kept for the fragment's whole life, so onPause removes the same
     * object onResume started.
     */
    private fun location(): LocationUpdates =
        locationUpdates ?: LocationUpdates(requireContext(), this, this).also { locationUpdates = it }

    // Reacts to what the store's map reducer emits, and to the map data being (re)loaded (Close).
    private fun render(event: ViewEvent, state: AppState) {
        // A mode change redraws only the sheets, an overlay change only the button group, and
        // Close everything; other events are ignored.
        when (event) {
            is ViewEvent.Map -> when (val effect = event.map) {
                is MapEffect.ModeChanged -> renderMode(effect.mode)
                is MapEffect.CurrentGroundOverlayChanged -> renderGroundOverlays(state)
            }
            is ViewEvent.Close -> renderMap(state)
            else -> {}
        }
    }

    private fun renderMap(state: AppState) {
        val binding = binding ?: return
        val hasSpots = state.map.spots.isNotEmpty()
        binding.root.findViewById<View>(R.id.map_tba).apply { if (hasSpots) hide() else show() }
        binding.root.findViewById<TextView>(R.id.map_tba_message).text = context?.stringByName("tba_message")
        renderGroundOverlays(state)
        renderMarkers(state)
        renderMode(state.map.mode)
    }

    private fun renderGroundOverlays(state: AppState) {
        val context = context ?: return
        val overlays = state.map.groundOverlays
        val buttons = view?.findViewById<com.solbevia.zenvator.view.ButtonGroup>(R.id.map_ground_overlay_button_group) ?: return
        // One overlay needs no switch.
        if (overlays.size < 2) {
            buttons.hide()
            return
        }
        buttons.show()
        // Items follow groundOverlays order, so the index onIndexChanged receives points into that
        // same list. Example: three overlays with the second one current give three items, only
        // the second selected; an overlay without an icon gets no image.
        buttons.setItems(overlays.map {
            ButtonGroupItem(it.name, it.icon?.let { icon -> context.imageByName("map_icon_$icon") }, it == state.map.currentGroundOverlay)
        })
    }

    /** The ground overlay button group's choice. */
    override fun onIndexChanged(index: Int) {
        // An index outside the list, or no state, dispatches nothing.
        val overlay = getNavigator()?.state?.map?.groundOverlays?.getOrNull(index) ?: return
        getNavigator()?.dispatch(Action.Map(MapAction.SelectGroundOverlay(overlay)))
    }

    private fun renderMode(mode: ViewState) {
        // Until onCreateView has built all three sheets there is nothing to show.
        val categories = categoriesBottomSheetBehavior ?: return
        val spots = spotsBottomSheetBehavior ?: return
        val detail = spotDetailBottomSheetBehavior ?: return
        // None shows only the categories, SelectedCategory only the spots, Selected only the
        // detail, and SelectedSpotAndCategory both spots and detail; the two spot modes also move
        // the camera.
        when (mode) {
            is ViewState.None -> {
                show(categories)
                spots.hideSheet()
                detail.hideSheet()
            }
            is ViewState.SelectedCategory -> {
                categories.hideSheet()
                show(spots)
                detail.hideSheet()
            }
            is ViewState.Selected -> {
                categories.hideSheet()
                spots.hideSheet()
                show(detail)
                moveTo(mode.spot.location)
            }
            is ViewState.SelectedSpotAndCategory -> {
                categories.hideSheet()
                show(spots)
                show(detail)
                moveTo(mode.spot.location)
            }
        }
    }

    private fun show(sheet: BottomSheetBehavior<View>) {
        sheet.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** Closes the spots of a category (SpotsFragment's close button): back to the categories. */
    fun close() {
        getNavigator()?.dispatch(Action.Map(MapAction.ClearSpotAction))
    }

    // ----- Links -----

    /**
     * Opens what a link names on the map: a spot, a spot category, or a ground overlay and a place
     * to centre on.
     */
    fun handleDeepLink(deepLink: DeepLink) {
        val context = context ?: return
        val store = getNavigator() ?: return
        val map = store.state.map
        // Does nothing when detached, without a navigator, or when the link does not resolve to an
        // in-app target.
        val target = deepLink.resolveRoute(context) as? LinkTarget.InternalApp ?: return
        // An id not found among the current spots or categories dispatches nothing.
        when (val destination = target.link) {
            is Destination.Spot -> map.spots.firstOrNull { it.id == destination.id }
                ?.let { store.dispatch(Action.Map(MapAction.SelectSpot(it))) }
            is Destination.SpotCategory -> map.categories.firstOrNull { it.id == destination.id }
                ?.let { store.dispatch(Action.Map(MapAction.SelectSpotCategory(it))) }
            is Destination.Map -> {
                // Overlay and camera are handled independently: a location moves the camera even
                // when no overlay id matches, and moveTo does nothing before the map is ready.
                map.groundOverlays.firstOrNull { it.id == destination.groundOverlayId }
                    ?.let { store.dispatch(Action.Map(MapAction.SelectGroundOverlay(it))) }
                destination.location?.let { moveTo(it) }
            }
            else -> {}
        }
    }

    override fun showUrl(deepLink: DeepLink) {
        // Without a view the link waits; a second link arriving meanwhile replaces the one kept.
        if (view == null) {
            pendingDeepLink = deepLink
        } else {
            handleDeepLink(deepLink)
        }
    }

    override fun showChildFragment(fragment: Fragment, tag: String) {
        addFragment(R.id.map_child_container, fragment, tag)
    }

    override fun handleBack(): Boolean {
        if (super.handleBack()) return true
        val store = getNavigator() ?: return false
        // None is not consumed, so back passes on; SelectedCategory clears the category, and the
        // two spot modes step back one mode.
        return when (store.state.map.mode) {
            is ViewState.None -> false
            is ViewState.SelectedCategory -> {
                close()
                true
            }
            else -> {
                store.dispatch(Action.Map(MapAction.BackAction))
                true
            }
        }
    }

    override fun onCreateToolbar(builder: DialogBuilder, inflater: LayoutInflater) {
        // childFragmentManager throws when the fragment is not attached, hence the isAdded check.
        val child = if (isAdded) childFragmentManager.findFragmentById(R.id.map_child_container) else null
        // A child that is not ToolbarContent leaves the title null; the up arrow shows only while
        // a child is present.
        builder.title = if (child != null) (child as? ToolbarContent)?.title2 else inflater.context.getString(R.string.map_title)
        builder.setDisplayHomeAsUpEnabled(child != null)
    }

    // ----- Google Maps -----

    override fun onMapReady(map: GoogleMap) {
        // Stored before the context check, so the map is kept even if the fragment is detached at
        // this moment.
        googleMap = map
        val context = context ?: return
        map.uiSettings.isMapToolbarEnabled = false
        // Returning true consumes the tap, so Google Maps skips its default info window and camera
        // move; a marker missing from markers dispatches nothing.
        map.setOnMarkerClickListener { marker ->
            markers[marker]?.let { getNavigator()?.dispatch(Action.Map(MapAction.SelectSpotMarker(it))) }
            true
        }
        // Zoom limits and the start camera come from the venue data only once it is loaded;
        // otherwise the map keeps its defaults.
        getNavigator()?.state?.map?.map?.let { venue ->
            map.setMinZoomPreference(venue.getScaledMinZoom(context))
            map.setMaxZoomPreference(Map.scaleZoom(venue.maxZoom, context).toFloat())
            map.moveCamera(CameraUpdateFactory.newCameraPosition(venue.toCameraPosition(context)))
        }
        getNavigator()?.state?.let {
            renderMarkers(it)
            // A spot selected before the map was ready (a link that opened the tab): the camera goes to it now.
            renderMode(it.map.mode)
        }
    }

    private fun renderMarkers(state: AppState) {
        val map = googleMap ?: return
        // Every old marker is removed first, so each pass leaves one marker per spot.
        markers.keys.forEach { it.remove() }
        markers.clear()
        for (spot in state.map.spots) {
            // When addMarker gives null, that spot gets no entry in markers and its tap cannot
            // select it.
            map.addMarker(MarkerOptions().position(spot.location.toLatLng()).title(spot.name))
                ?.let { markers[it] = spot }
        }
    }

    private fun moveTo(location: Location) {
        // newLatLng keeps the current zoom; nothing happens before onMapReady.
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(location.toLatLng()))
    }

    // ----- Location -----

    /** The location button: asks for the permission if needed, then follows the visitor. */
    private fun showMyLocation() {
        location().startLocationUpdates()
        // lastLocation may be null, for instance before any fix, and then the camera stays put;
        // both calls reach the same lazily created object.
        location().lastLocation?.let { moveTo(Location(it.latitude, it.longitude)) }
    }

    override fun onAvailabilityChanged(locationAvailability: LocationAvailability) {}

    override fun onLocationUpdated(locationResult: LocationResult) {
        // A result without a last location is dropped; otherwise the fix goes to the store, not to
        // the camera.
        val last = locationResult.lastLocation ?: return
        getNavigator()?.dispatch(Action.CurrentLocation(Location(last.latitude, last.longitude)))
    }

    override fun onLocationDisabled() {}
}
