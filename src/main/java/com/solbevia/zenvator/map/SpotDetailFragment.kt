/*
 * Shows the selected spot's title, a walking-time subtitle and a list of image and description
 * sections. Store events reach render, which passes the map mode to handleEvent. For a selected
 * spot, handleEvent binds a placeholder SpotDetail(spot) at once, then starts a cached fetch and a
 * normal fetch whose results rebind the view. Image taps and HTML link clicks are dispatched as
 * OpenUrlAction, and the close button hides the parent MapFragment's sheet. The subscription and
 * HtmlTextLoader are created in onViewCreated and the fetch disposables in handleEvent;
 * onDestroyView releases all three.
 */
package com.solbevia.zenvator.map

import app.analytics.SpotViewEvent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.api.CacheMode
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.ImageType
import com.solbevia.zenvator.model.Spot
import app.databinding.FragmentSpotDetailBinding
import app.helpers.getNavigator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import app.lineup.SpotDetail
import app.lineup.ViewState
import app.dispatch.ImageClickListener
import app.dispatch.MapFragment
import app.dispatch.SectionContent
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.store2.MapEffect
import app.bus.EventBus.dispose as disposeSafely
import app.rx.applySchedulers
import app.redux.Subscription
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import app.context.util.hideSheet
import app.context.util.logEvent

class SpotDetailFragment : Fragment(), View.OnClickListener, HtmlTextHost, ImageClickListener {
    private var spot: Spot? = null
    private var spotInfo: SpotDetail? = null
    private var subscription: Subscription? = null
    private var disposables: CompositeDisposable? = null
    /**
     * Becomes true once a normal fetch succeeds and is reset when a cached fetch starts, so a
     * cached result that arrives after fresh data is skipped.
     */
    private var freshLoaded = false

    private lateinit var titleTextView: TextView
    private lateinit var subtitleTextView: TextView
    private lateinit var recyclerView: RecyclerView

    /**
     * Present only between onViewCreated and onDestroyView, so getHtmlLoader returns null outside
     * that window.
     */
    private var cardController: HtmlTextLoader? = null

    /**
     * Returns without changes when detached from a context, and needs the views from onCreateView.
     * The Images section is added only for a non-empty image list and the Description section only
     * for a non-null description. A new adapter replaces the old one on every call.
     */
    fun bindSpot(spot: Spot, spotInfo: SpotDetail) {
        val context = this.context ?: return
        val appState = getNavigator(this)?.state
        val mapState = appState?.map
        this.spot = spot
        this.spotInfo = spotInfo
        this.titleTextView.text = spot.name
        val currentLocation = mapState?.currentLocation
        val walkingSpeed = mapState?.map?.walkingSpeed
        // Current location and walking speed come from map state and may be null.
        subtitleTextView.text = spot.formatWalkingTime(currentLocation, walkingSpeed, context)

        val list = ArrayList<SectionContent>()
        if (spotInfo.images.isNotEmpty()) {
            list.add(SectionContent.Images(spotInfo.images))
        }
        spotInfo.description?.let { list.add(SectionContent.Description(it)) }
        recyclerView.adapter =
            HomeAdapter(list, this, this)
    }

    /**
     * Rebinds with the stored spot and detail so the sections are rebuilt after an image loads;
     * before the first bind there is nothing to redo.
     */
    override fun onImageLoaded() {
        val spot = this.spot ?: return
        val spotInfo = this.spotInfo ?: return
        bindSpot(spot, spotInfo)
    }

    override fun onImageSelected(image: Image) {
        when (image.type) {
            ImageType.WEB -> {
                getNavigator(this)?.dispatch(
                    Action.OpenUrlAction(
                        DeepLink(
                            image.value,
                            DeepLink.DeepLinkOpener.VIEWER
                        )
                    )
                )
            }
            // Tapping a NAMED image does nothing.
            ImageType.NAMED -> {}
        }
    }

    /**
     * Links open with the SYSTEM opener, while web images use VIEWER.
     */
    override fun onLinkClick(widget: TextView, uri: Uri) {
        getNavigator(this)?.dispatch(
            Action.OpenUrlAction(
                DeepLink(
                    uri.toString(),
                    DeepLink.DeepLinkOpener.SYSTEM
                )
            )
        )
    }

    override fun getHtmlLoader(): HtmlTextLoader? {
        return cardController
    }

    override fun onClick(view: View) {
        // Acts only when the parent is a MapFragment whose sheet behavior is non-null.
        val mf = parentFragment as? MapFragment
        mf?.spotDetailBottomSheetBehavior?.let {
            it.hideSheet()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentSpotDetailBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_spot_detail, container, false)
        binding.colors = getNavigator(this)?.state?.colors
        binding.drawables = getNavigator(this)?.state?.drawables
        val v = binding.root

        titleTextView = v.findViewById(R.id.spot_detail_title)
        subtitleTextView = v.findViewById(R.id.spot_detail_subtitle)
        val closeButton = v.findViewById<ImageButton>(R.id.spot_detail_close_button)
        closeButton.setOnClickListener(this)
        recyclerView = v.findViewById(R.id.spot_detail_recycler_view)

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()

        subscription?.unsubscribe()
        subscription = null
        disposables?.let { disposeSafely(it) }
        disposables = null
        cardController?.cancelDownloads()
        cardController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscription?.unsubscribe()
        subscription = getNavigator(this)?.subscribe(::render)
        // Without a context the subscription is still made, but there is no layout manager or HTML
        // loader.
        val context = this.context ?: return
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        cardController = HtmlTextLoader(context, this)
    }

    /**
     * Without an api this returns EmptyDisposable.NEVER, which callers can still add to their
     * CompositeDisposable.
     */
    fun loadSpot(spot: Spot, cacheMode: CacheMode): Disposable {
        val api = getNavigator(this)?.state?.api
            ?: return EmptyDisposable.NEVER
        if (cacheMode == CacheMode.CACHE) freshLoaded = false
        return api.mapApi.getSpot(spot.id, cacheMode.value).applySchedulers()
            .subscribe({
                if (cacheMode != CacheMode.CACHE) freshLoaded = true
                // Cached first: freshLoaded is false, so it binds, and the normal result binds
                // after it. Normal first: freshLoaded becomes true, so the later cached result is
                // skipped. The error handler is empty, so a failed fetch keeps the current
                // binding.
                if (cacheMode != CacheMode.CACHE || !freshLoaded) bindSpot(spot, SpotDetail.fromResource(it, spot))
            }, {})
    }

    fun handleEvent(viewState: ViewState) {
        when (viewState) {
            is ViewState.SelectedSpotAndCategory -> {
                val spot = viewState.spot
                bindSpot(spot, SpotDetail(spot))

                // Disposes the previous spot's fetches so a late result cannot rebind over the
                // newly selected spot.
                disposables?.dispose()
                disposables = CompositeDisposable().apply {
                    // Both a cached and a normal fetch run. Each result rebinds, but a cached copy
                    // arriving after the normal one is ignored.
                    add(loadSpot(spot, CacheMode.CACHE))
                    // The cached call comes first so its reset of freshLoaded happens before the
                    // normal fetch starts; if the order were reversed, the reset could clear a
                    // flag the normal fetch had already set.
                    add(loadSpot(spot, CacheMode.NORMAL))
                }
                this.context?.let { it.logEvent(SpotViewEvent(spot)) }
            }
            is ViewState.Selected -> {
                val spot = viewState.spot
                bindSpot(spot, SpotDetail(spot))

                disposables?.dispose()
                // Same placeholder bind, fetch pair and ordering as in the SelectedSpotAndCategory
                // case.
                disposables = CompositeDisposable().apply {
                    add(loadSpot(spot, CacheMode.CACHE))
                    add(loadSpot(spot, CacheMode.NORMAL))
                }
                this.context?.let { it.logEvent(SpotViewEvent(spot)) }
            }
            else -> {}
        }
    }

    /**
     * ModeChanged and Close both feed the current map mode into handleEvent; every other event is
     * ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Map -> {
                when (val map = event.map) {
                    is MapEffect.ModeChanged -> {
                        handleEvent(map.mode)
                    }
                    else -> {}
                }
            }
            is AppEvent.Close -> {
                handleEvent(state.map.mode)
            }
            is AppEvent.CurrentLocationChanged -> {}
            else -> {}
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
        // Read (and not used) by CaseDispatcher's spot detail error branch.
        const val FLAGS = 0
    }
}
