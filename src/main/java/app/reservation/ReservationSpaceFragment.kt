/*
 * Shows a reservation screen split into a map half and a content half, with a toolbar over the
 * content. The map half is a child SupportMapFragment, and the content half holds stacked child
 * screens, starting with ReservationBatchFragment. The arguments read in onAttach feed that first
 * screen and the reservation fetch that onViewCreated starts; onViewCreated also subscribes to the
 * store and asks for the map. When the map is ready, onMapReady styles it, loads its overlays and
 * sets its zoom bounds and camera. Each change to the child back stack redraws the toolbar, and
 * the camera callback from fitCameraToArea swaps the overlay snapshot in onFinish.
 */
package app.reservation

import app.action.ActionRunnable as DelayedMapTask
import app.choice.ChoiceAdapter
import app.choice.ChoiceFragment
import app.choice.OrderableListener
import app.databinding.ReservationSpaceContentBinding as FragmentReservationSpaceBinding
import app.ui.zenvator.SlideUpDialogFragment
import app.ui.zenvator.SlideUpDialogListener
import disposables.disposeAll
import extensions.dp
import app.analytics.hide
import app.analytics.setImage
import app.analytics.show
import app.mypage.ResultHandlers
import app.helpers.addFragment
import app.helpers.getNavigator as appStore
import app.lineup.PartyDetail
import app.lineup.ReservationDetail
import app.party.view.PartyDetailDialog
import app.party.view.TitleProvider
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.store2.ResultHandler
import app.rx.applySchedulers
import app.redux.Subscription
import app.context.util.ChildFragmentListener
import app.context.util.ToolbarContent as ToolbarConfig
import app.context.util.dpToPx
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.context.util.latitudeToMercator as toMercatorY
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.galtatro.R
import com.solbevia.zenvator.model.Map
import com.solbevia.zenvator.model.OrderCategory
import com.solbevia.zenvator.model.Reservation
import com.solbevia.zenvator.model.Ticket
import kotlin.math.ln
import app.reservation.MultiResultHandler as ReservationErrorHandlers
import app.reservation.OnOrderCompleteListener as ReservationFlowListener
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables

class ReservationSpaceFragment : Fragment(), FragmentManager.OnBackStackChangedListener, View.OnClickListener, ToolbarConfig, OnMapReadyCallback, GoogleMap.CancelableCallback, SlideUpDialogListener, OrderableListener, ChildFragmentListener, TitleProvider, ReservationFlowListener {

    companion object {
        /**
         * applyOrderableChange looks the batch screen up by this tag, so it must match the text
         * that onViewCreated passes to showChildFragment.
         */
        const val TAG_RESERVATION_SPACE_ORDER_BATCH = "reservation_space_order_batch"
    }

    lateinit var mapContainer: FrameLayout
    lateinit var contentContainer: FrameLayout

    lateinit var contentToolbarIcon: ImageView
    lateinit var contentToolbarTitle: TextView
    lateinit var contentToolbar: Toolbar
    var stateSaved = false

    /**
     * Filled from the fragment's arguments in onAttach, and null when an argument is absent; the
     * first three are passed on unchanged to the batch screen.
     */
    var reservation: Reservation? = null
    var ticket: Ticket? = null
    var partyDetail: PartyDetail? = null
    var reservationState: ReservationDetail? = null

    var mainHandler: Handler = Handler(Looper.getMainLooper())
    var googleMap: GoogleMap? = null
    var mapSnapshot: GroundOverlayOptions? = null

    /**
     * The snapshot overlay currently on the map, which onFinish removes once the next one is
     * added.
     */
    var snapshotHandle: GroundOverlay? = null
    /**
     * fitCameraToArea does nothing unless both this and mapSnapshot are set.
     */
    var pendingSnapshot: GroundOverlayOptions? = null

    var stateSubscription: Subscription? = null
    var disposables: CompositeDisposable? = null
    var items: List<OrderCategory> = OrderCategory.getBatchLevels()


    override fun onAttach(context: Context) {
        super.onAttach(context)

        reservation = arguments?.getParcelable("reservation")

        ticket = arguments?.getParcelable("ticket")

        partyDetail = arguments?.getParcelable("party_detail")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentReservationSpaceBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_reservation_space, container, false)
        binding.setColors(appStore()?.state?.colors)
        val v = binding.root
        mapContainer = v.findViewById(R.id.reservation_space_map)
        contentContainer = v.findViewById(R.id.reservation_space_content)
        contentToolbar = v.findViewById(R.id.reservation_space_content_toolbar)
        contentToolbarTitle = v.findViewById(R.id.reservation_space_content_toolbar_title)
        contentToolbarIcon = v.findViewById(R.id.reservation_space_content_toolbar_icon)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this)
        stateSubscription?.unsubscribe()
        stateSubscription = null

        disposables?.let {
            disposeAll(it)
        }
        disposables = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentToolbar.setNavigationOnClickListener(this)
        childFragmentManager.addOnBackStackChangedListener(this)

        // 画面の半分程度のサイズにする
        val resources = view.context.resources
        val maxHeight1 = resources.displayMetrics.heightPixels / 2 - dp(view, 100.0f)
        val maxHeight = minOf(dp(view, 368.0f), maxHeight1)

        // -1 is MATCH_PARENT. The content height is half the screen minus dp(view, 100), capped at
        // dp(view, 368): if the screen is 2000 px tall and those calls give 300 and 1104, the
        // height is min(1104, 700) = 700.
        contentContainer.layoutParams = LinearLayout.LayoutParams(-1, maxHeight.toInt())

        // On restore, the child manager brings the batch screen back itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            ticket?.also {
                val fragment = ReservationBatchFragment()
                fragment.arguments = Bundle().apply {
                    putParcelable("reservation", reservation)
                    putParcelable("ticket", it)
                    putParcelable("party_detail", partyDetail)
                }
                showChildFragment(fragment, "reservation_space_order_batch")
            }
        }

        // Dropping any earlier subscription first keeps a recreated view from being subscribed
        // twice.
        stateSubscription?.unsubscribe()
        stateSubscription = appStore()?.subscribe(::render)

        disposables = CompositeDisposable()
        // The fetch starts only when the store has an api and both the ticket type id and the
        // reservation id are non-null; each return@let skips it silently.
        appStore()?.state?.api?.let { api ->
            val ticketTypeId = ticket?.type?.id ?: return@let
            val reservationId = reservation?.id ?: return@let
            disposables?.add(api.reservationApi.getReservation(reservationId, listOf(ticketTypeId)).applySchedulers().subscribe(ReservationCallback(this, 0), ResultHandler.RESERVATION_FAILURE_LOGGER))
        }

        // The map half: the SDK's map fragment in its container (on restore the manager brings it back)
        if (savedInstanceState == null) {
            // commitNow makes the map fragment findable on the next line in the same pass, which a
            // plain commit would not.
            childFragmentManager.beginTransaction().add(R.id.reservation_space_map, SupportMapFragment.newInstance()).commitNow()
        }
        val mapFragment = childFragmentManager.findFragmentById(R.id.reservation_space_map)
        if (mapFragment is SupportMapFragment) {
            mapFragment.getMapAsync(this)
        }

        refreshToolbar()
    }

    // State changes need no handling on this screen
    private fun render(event: AppEvent, state: AppState) {}

    /**
     * The container is the content half, so the toolbar and back handling follow whatever this
     * adds.
     */
    override fun showChildFragment(fragment: Fragment, tag: String) {
        addFragment(R.id.reservation_space_content, fragment, tag)
    }

    override val title2: String get() {
        return context?.stringByName("reservation_space_title").orEmpty()
    }

    override fun title(): String {
        return title2
    }

    /**
     * A null resource id means this screen asks for no toolbar menu.
     */
    override val menuResId: Int? get() {
        super.menuResId
        return null
    }

    /**
     * Only the toolbar's navigation button is wired to this, so it steps back one content screen.
     */
    override fun onClick(v: View?) {
        childFragmentManager.popBackStack()
    }

    /** Inside the party detail sheet, Back pops a stacked screen of the flow first; false when only its first is left. */
    fun goBack(): Boolean = (childFragmentManager.backStackEntryCount > 1).also { if (it) childFragmentManager.popBackStack() }

    /**
     * Both sheet buttons just close the dialog; neither triggers any other action.
     */
    override fun onPrimaryClick(dialog: SlideUpDialogFragment) {
        dialog.dismiss()
    }

    override fun onSecondaryClick(dialog: SlideUpDialogFragment) {
        dialog.dismiss()
    }

    /**
     * When this screen sits inside a PartyDetailDialog, finishing closes the whole dialog;
     * otherwise it pops this screen off its parent's back stack.
     */
    override fun onComplete() {
        val parentFragment = parentFragment
        if (parentFragment is PartyDetailDialog) {
            parentFragment.close()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // If the fragment has already detached, the map is left unstyled and unstored.
        val context = context ?: return
        this.googleMap = googleMap

        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.google_map_style))
        // Three map options and one UI setting are switched off through the map's delegates
        this.googleMap?.let {
            try {
                it.isBuildingsEnabled = false
            } catch (e: RemoteException) {
                // RemoteException is checked, so each map delegate call rethrows it wrapped in the
                // SDK's unchecked RuntimeRemoteException.
                throw RuntimeRemoteException(e)
            }
        }
        this.googleMap?.let {
            try {
                it.setIndoorEnabled(false)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        this.googleMap?.let {
            try {
                it.isTrafficEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        this.googleMap?.uiSettings?.let {
            try {
                it.isMapToolbarEnabled = false
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        val state = appStore()?.state?.map

        // The default ground overlay, or else the first one, and the space reservation overlay
        if (state != null) {
            (state.groundOverlays.firstOrNull { it.isDefault } ?: state.groundOverlays.firstOrNull())?.let { overlay ->
                val disposable = overlay.loadBitmapDescriptor(context).subscribe(
                    ReservationCallback(this, 1)::accept,
                    ReservationErrorHandlers.GROUND_OVERLAY_FAILURE::accept
                )
                // Each load is wrapped so that onDestroyView's disposal cancels it; if disposables
                // is already null, the load is not tracked.
                disposables?.add(Disposables.fromAction(disposable::dispose))
            }

            state.groundOverlays.firstOrNull { it.name == "space_reservation" }?.let { groundOverlay ->
                val disposable = groundOverlay.loadBitmapDescriptor(context).subscribe(
                    ReservationCallback(this, 2)::accept,
                    ResultHandlers.OVERLAY_ERROR_LOGGER::accept
                )
                disposables?.add(Disposables.fromAction(disposable::dispose))
            }
        }

        // Without map state, no zoom bounds are set and the camera stays where the SDK put it.
        val state2 = appStore()?.state?.map ?: return
        val map = state2.map ?: return
        // The camera starts at the map's location at the scaled minimum zoom, with no tilt, and
        // uses the map's bearing.
        val initPosition = CameraPosition(map.location.toLatLng(), map.getScaledMinZoom(context), 0.0f, map.bearing.toFloat())
        this.googleMap?.let {
            val minZoom = map.getScaledMinZoom(context)
            try {
                it.setMinZoomPreference(minZoom)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        this.googleMap?.let {
            val maxZoom = Map.scaleZoom(map.maxZoom, context).toFloat()
            try {
                it.setMaxZoomPreference(maxZoom)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        this.googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(initPosition))
    }

    override fun applyOrderableChange(fragment: ChoiceFragment, item: ChoiceAdapter.Item) {
        // The choice screen is popped first, so the batch screen is back on top before its UI is
        // refreshed.
        childFragmentManager.popBackStack()
        (childFragmentManager.findFragmentByTag(TAG_RESERVATION_SPACE_ORDER_BATCH) as? ReservationBatchFragment)?.also { batchFragment ->
            val category = (fragment.value as? OrderCategory) ?: return

            // The chosen item is found by id in the batch screen's detail and may be null if no
            // orderable has that id.
            val selected = batchFragment.reservationState?.detail
                ?.orderables?.firstOrNull { it.id == item.id }

            batchFragment.reservationState?.also {
                // clear all of the previous selections of this orderable
                it.orderables.keys.forEach { key ->
                    val list = it.orderables[key] ?: return@forEach
                    list.withIndex().forEach { (i, orderable) ->
                        if (orderable?.id == selected?.id) {
                            it.orderables[key]?.set(i, null)
                        }
                    }
                }
                // For example, if item 7 sits in slot 1 of category A and category B is picked,
                // A[1] becomes null and B[0] becomes item 7.
                it.orderables[category]?.set(0, selected)
            }

            batchFragment.updateUi()
        }
    }

    override fun onFinish() {
        // This runs when the camera animation from fitCameraToArea completes, because that call
        // passes this fragment as the callback.
        val snapshot = mapSnapshot ?: return
        // The new overlay is added before the old one is removed, so the map always shows a
        // snapshot.
        val added = googleMap?.addGroundOverlay(snapshot)
        snapshotHandle?.let {
            try {
                it.remove()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        snapshotHandle = added
        // Runs DelayedMapTask 500 ms later on the main thread; the old overlay is removed first.
        mainHandler.postDelayed(DelayedMapTask(this), 500L)
    }

    /**
     * Centres the camera on the reservation area and picks the largest zoom at which the area fits
     * the measured map view; it needs both snapshots set and an area with bounds and a bearing.
     */
    fun fitCameraToArea() {
        if (mapSnapshot == null || pendingSnapshot == null) {
            return
        }

        val area = reservationState?.reservation?.area ?: return
        val bounds = area.toBounds() ?: return
        val bearing = area.bearing ?: return
        val southWest = bounds.southwest
        val northEast = bounds.northeast

        val l = (southWest.latitude + northEast.latitude) / 2.0
        var r = northEast.longitude
        val left = southWest.longitude

        // A west edge greater than the east edge means the area crosses the antimeridian; for west
        // 179 and east -179, r becomes 181, so the centre is 180 and the span is 2 degrees.
        if (left > r) {
            r += 360.0
        }

        val centerLatLng = LatLng(l, (left + r) / 2.0)
        val mapView = mapContainer

        val mapWidth = mapView.context.dpToPx(256.0f) * 1.0
        val mapHeight = mapView.context.dpToPx(256.0f) * 1.0
        // This is the gap between the two latitudes after toMercatorY; dividing it by π turns it
        // into a share of the world, just as the longitude span is divided by 360.
        val worldWidth = toMercatorY(northEast.latitude) - toMercatorY(southWest.latitude)
        val worldHeight = r - left

        val worldScaleWidth = worldWidth / Math.PI
        val worldScaleHeight = worldHeight / 360.0

        // zoom = log2(view pixels / dpToPx(256) / share). For a 1024 px wide view, dpToPx giving
        // 512 and a 0.36 degree span (share 0.001), that is log2(2000), or about 10.97.
        val zoomHeight = ln(mapView.measuredHeight.toDouble() / mapHeight / worldScaleWidth) / ln(2.0)
        val zoomWidth = ln(mapView.measuredWidth.toDouble() / mapWidth / worldScaleHeight) / ln(2.0)

        // Taking the smaller zoom makes the area fit in both directions.
        val calculatedZoomLevel = minOf(zoomHeight, zoomWidth).toFloat()
        val cameraPosition = CameraPosition(centerLatLng, calculatedZoomLevel, 0.0f, bearing.toFloat())

        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), this)
    }

    /**
     * The title and icon come from whichever content screen is on top, if it implements
     * ToolbarContent; a screen that doesn't implement it gets no title and a hidden icon.
     */
    fun refreshToolbar() {
        val content = childFragmentManager.findFragmentById(R.id.reservation_space_content) as? ToolbarContent
        contentToolbarTitle.setTextOrHide(content?.title)

        content?.icon?.also {
            contentToolbarIcon.show()
            contentToolbarIcon.setImage(it)
        } ?: contentToolbarIcon.hide()

        // The back arrow appears only when more than one entry is on the child stack, which
        // matches when goBack will pop.
        if (childFragmentManager.backStackEntryCount <= 1) {
            contentToolbar.navigationIcon = null
        } else {
            contentToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        }
    }

    /**
     * The listener is registered in onViewCreated and removed in onDestroyView, so the toolbar
     * redraws only while the views exist.
     */
    override fun onBackStackChanged() {
        refreshToolbar()
    }

    /**
     * A cancelled camera animation leaves the current overlay in place.
     */
    override fun onCancel() {
    }
}
