/*
 * Shows the merch screen: a grid of merch items, preceded by an orders-and-banners carousel when
 * the store holds orders, with pull-to-refresh. Items and banners are copied from the navigator's
 * store state into lists shared with the adapter, and every reload rebuilds the grid's layout
 * manager, adapter and spacing decoration. A store subscription made in onViewCreated and disposed
 * in onDestroyView reloads on certain events and stops the refresh spinner once merch data
 * arrives. Taps become deep-link actions or an order bottom sheet.
 */
package app.carousel

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.context.util.ToolbarContent
import app.context.util.dpToPx
import app.context.util.colorByName
import app.context.util.screenWidthPixels
import app.databinding.RefreshListStubBinding
import app.helpers.getZenvatorApplication
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.garvidor.GarviDorSheet
import app.ui.zenvator.GridSpacingDecoration
import app.ui.zenvator.GridSpanSizeLookup
import app.ui.zenvator.SpanGridHelper
import com.galtatro.R
import com.solbevia.zenvator.model.Banner
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MerchItem
import com.solbevia.zenvator.model.GarviDor
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import com.solbevia.zenvator.service.CartUpdater
import com.solbevia.zenvator.service.GarviDorUpdater
import com.solbevia.zenvator.service.MerchesUpdater
import com.solbevia.zenvator.service.RemoteResourceType
import app.redux.Subscription
import kotlin.math.max

class MerchesFragment : Fragment(), ToolbarContent,
    MerchListener,
    ViewTreeObserver.OnGlobalLayoutListener,
    SwipeRefreshLayout.OnRefreshListener {
    companion object {
        private const val INITIAL_VALUE = 0
    }

    /**
     * Falls back to an empty title when the string is missing.
     */
    override val title2: String
        get() = getStringValue("merch_list_title") ?: ""

    /**
     * Target tile width used to decide how many grid columns fit.
     */
    private val itemWidthDp = 164F

    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private var itemDecoration: GridSpacingDecoration? = null

    /**
     * These two lists are passed by reference into each MerchAdapter and refilled in place by
     * reloadItems.
     */
    private val items = mutableListOf<MerchItem>()
    private val banners = mutableListOf<Banner>()

    private var subscription: Subscription? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<RefreshListStubBinding>(
            inflater,
            R.layout.fragment_merches,
            container,
            false
        ).apply {
            setColors(getNavigator()?.state?.colors)
        }
        val rootView = binding.root
        // The theme's primary color, or transparent if it cannot be resolved, used for all three
        // spinner colors.
        val primaryColor = rootView.context.colorByName("colorPrimary") ?: Color.TRANSPARENT
        swipeRefresh = rootView.findViewById(R.id.merches_swipe_refresh_layout)
        recyclerView = rootView.findViewById(R.id.merches_recycler_view)
        swipeRefresh.setColorSchemeColors(primaryColor, primaryColor, primaryColor)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops render from touching views after they are destroyed.
        subscription?.dispose()
        subscription = null
    }

    override fun onGlobalLayout() {
        // Removing itself first makes this run once, after the first layout.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val context = this.view?.context ?: return
        val recyclerView = recyclerView
        val parentWidth = context.screenWidthPixels()
        val itemWidth = context.dpToPx(itemWidthDp)
        // Whole columns of tile width that fit the screen, at least one; e.g. 1080 px wide at
        // density 2.625 makes tiles 430 px, so 1080 / 430 = 2 columns.
        val spanGroupCount = max(parentWidth / itemWidth.toInt(), 1)
        val spacing = context.dpToPx(16F).toInt()
        // Width left for each column after spacing on both edges and between columns; in that
        // example 16 dp is 42 px, so (1080 - 3 * 42) / 2 = 477.
        val scaledItemWidth = ((parentWidth - (spacing * (spanGroupCount + 1))) / spanGroupCount)
        val layoutManager = GridLayoutManager(context, spanGroupCount)
        val spanGridHelper = SpanGridHelper(spanGroupCount).apply {
            getZenvatorApplication(this@MerchesFragment)
            addGroup(items.size)
            layoutManager.spanSizeLookup = GridSpanSizeLookup(this)
        }


        // The carousel row is shown only when the sorted order list from state is non-empty.
        val merchOrders =
            GarviDor.sortForDisplay(getNavigator()?.state?.merchOrders.orEmpty())
        getZenvatorApplication(this)
        // the orders' carousel row comes first when there are orders
        val adapter = MerchAdapter(
            merchOrders.isNotEmpty(),
            merchOrders,
            banners,
            items,
            scaledItemWidth,
            this
        )
        recyclerView.run {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            this.adapter = adapter
        }

        // Drop the decoration from an earlier setup so repeated reloads do not add spacing twice.
        itemDecoration?.let {
            recyclerView.removeItemDecoration(it)
        }
        val newDecoration = GridSpacingDecoration(spacing, spacing, spanGridHelper)
        recyclerView.addItemDecoration(newDecoration)
        itemDecoration = newDecoration
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is released before subscribing, so render is registered only
        // once.
        subscription?.dispose()
        subscription = getNavigator()?.subscribe(::render)
        swipeRefresh.setOnRefreshListener(this)

        view.viewTreeObserver.addOnGlobalLayoutListener(this)

        // Shows the current state at once, then asks the updaters for fresh data; the layout
        // listener rebuilds the grid again after first layout.
        reloadItems()
        requestUpdates()
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.RetrieveRemoteResource -> {
                // Only a merch resource result ends the pull-to-refresh spinner.
                if (event.resourceType == RemoteResourceType.MERCH) {
                    swipeRefresh.isRefreshing = false
                }
            }
            is AppEvent.Pause -> {
                // Pause, search and order updates all reload the lists from the new state and
                // rebuild the grid.
                reloadItems()
            }
            is AppEvent.Search -> {
                reloadItems()
            }
            is AppEvent.GarviDorUpdated -> {
                reloadItems()
            }
            else -> {
            }
        }
    }

    override fun onItemClick(merchItem: MerchItem) {
        // Nothing is dispatched if the path cannot be turned into a deep link; requireContext
        // throws when the fragment is detached.
        DeepLink.fromPath("merches/${merchItem.id}", requireContext())?.let { deepLink ->
            getNavigator()?.dispatch(Action.OpenUrlAction(deepLink))
        }
    }

    override fun onBannerClick(banner: Banner) {
        // Banners always open their URL through the browser opener.
        getNavigator()?.dispatch(
            Action.OpenUrlAction(DeepLink(banner.url, DeepLink.DeepLinkOpener.BROWSER))
        )
    }

    override fun onOrderClick(order: GarviDor) {
        // Order details open as a bottom sheet owned by this fragment's child fragment manager.
        val sheet = GarviDorSheet()
        sheet.withOrder(order)
        sheet.show(childFragmentManager, "merch_order")
    }

    override fun onRefresh() {
        requestUpdates()
    }

    /**
     * Shared by first display and pull-to-refresh; asks the merch, cart and order updaters to
     * fetch.
     */
    private fun requestUpdates() {
        MerchesUpdater.fetchIfWaiting(true)
        CartUpdater.fetchIfWaiting(true)
        GarviDorUpdater.fetchIfWaiting(true)
    }

    /**
     * The lists must be refilled before setupRecyclerView, since the grid helper sizes its group
     * from items.size and the new adapter reads these same lists.
     */
    private fun reloadItems() {
        items.clear()
        items.addAll(getNavigator()?.state?.merches.orEmpty())
        banners.clear()
        banners.addAll(getNavigator()?.state?.merchBanners.orEmpty())
        setupRecyclerView()
    }
}
