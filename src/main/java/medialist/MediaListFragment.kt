/*
 * Shows media from the first media section of the home state as a grid inside a swipe-to-refresh
 * RecyclerView. onViewCreated subscribes to store events, registers the refresh and layout
 * listeners, fills the media list and starts a media request. The grid is only built on the first
 * global layout, because its column count depends on the measured view width. onRefresh restarts
 * the request, and onDestroyView releases the event subscription and the request. Tapping an item
 * opens the player with the item's primary video URI.
 */
package medialist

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
import com.galtatro.R
import com.solbevia.zenvator.model.HomeItem
import com.solbevia.zenvator.model.Media
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.rx.applySchedulers
import app.databinding.FragmentMediaListBinding
import app.context.util.parseUri
import app.helpers.getNavigator
import app.helpers.getStringValue
import io.reactivex.disposables.Disposable
import app.redux.Subscription
import app.ui.zenvator.GridSpacingDecoration
import app.ui.zenvator.SpanGridHelper
import app.context.util.ToolbarContent
import app.context.util.dpToPx
import app.context.util.colorByName
import app.context.util.openPlayer

class MediaListFragment :
    Fragment(),
    ToolbarContent,
    MediaClickListener,
    ViewTreeObserver.OnGlobalLayoutListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Target column width in dp; setupGrid converts it to pixels for the current screen density.
     */
    val gridItemWidth = 160f
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    /**
     * The store event subscription and the media request; both are released and nulled in
     * onDestroyView.
     */
    var eventSubscription: Subscription? = null
    var stateSubscription: Disposable? = null
    /**
     * setupGrid hands this same list instance to the adapter, and onViewCreated fills it before
     * the first layout triggers setupGrid.
     */
    val media = arrayListOf<Media>()

    override val title2: String get() {
        // Falls back to an empty title when the string value is missing.
        return getStringValue("media_list_title") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentMediaListBinding>(
            inflater,
            R.layout.fragment_media_list,
            container,
            false
        )
        val store = getNavigator()
        val colors = store?.state?.colors
        binding.colors = colors
        val view = binding.root
        val context = view.context
        // Uses transparent when the theme color is not found; the same color is given three times
        // as the refresh spinner's color scheme.
        val colorPrimary = context.colorByName("colorPrimary") ?: Color.TRANSPARENT
        swipeRefreshLayout = view.findViewById(R.id.media_list_swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.media_list_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        eventSubscription?.unsubscribe()
        eventSubscription = null
        stateSubscription?.let { it.dispose() }
        stateSubscription = null
    }

    override fun onGlobalLayout() {
        val view = view ?: return
        // Removing the listener first means setupGrid runs once per view; otherwise each layout
        // pass would install another adapter and stack another item decoration.
        view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        setupGrid()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Releases any earlier subscription before subscribing again, so only one render
        // subscription is active.
        eventSubscription?.unsubscribe()
        val store = getNavigator()
        eventSubscription = store?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        // The grid needs the measured view width, which is only known after layout.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        // initial state: media of the first media section that have a thumbnail
        media.clear()
        // Any null link in this chain, or no MediaItems entry at all, produces an empty list, so
        // the grid then shows no items.
        media.addAll(
            getNavigator()?.state
                ?.home
                ?.items
                ?.filterIsInstance<HomeItem.MediaItems>()
                ?.firstOrNull()
                ?.data
                ?.filter { it.thumbnail != null }
                ?.toMutableList()
                ?: emptyList()
        )
        subscribeToState()
    }

    private fun render(event: AppEvent, state: AppState) {
    }

    override fun onRefresh() {
        subscribeToState()
    }

    fun subscribeToState() {
        val store = getNavigator()
        // With no api in the state, no request starts and the current request is kept.
        val api = store?.state?.api ?: return
        // Disposes the previous request so that repeated pulls do not leave several requests
        // running.
        stateSubscription?.dispose()
        // The error handler turns off the refresh spinner.
        stateSubscription = api.mediaApi.getMedia()
            .applySchedulers()
            .subscribe(
                {
                },
                { swipeRefreshLayout.isRefreshing = false }
            )
    }

    override fun onMediaClick(item: Media) {
        val activity = activity ?: return
        // primaryVideo or its value can be null, in which case openPlayer receives a null URI.
        activity.openPlayer(item.primaryVideo?.value?.parseUri())
    }

    fun setupGrid() {
        val view = view ?: return
        // Example: a 1080 px wide view at density 3 gives an item width of 480 px, spanCount 2,
        // marginTotal 120 and spacing 120 / 3 = 40 px, with one gap per column edge.
        val itemWidth = view.context.dpToPx(gridItemWidth).toInt()
        // A view narrower than one item would give 0 columns, so the count is clamped to at least
        // 1.
        val spanCount = Math.max(view.width / itemWidth, 1)
        val marginTotal = view.width % itemWidth
        val spacing = marginTotal / (spanCount + 1)
        val layoutManager = GridLayoutManager(view.context, spanCount)
        val adapter = MediaListAdapter(media, this)
        // The helper gets one group that covers every media item.
        val gridHelper = SpanGridHelper(spanCount)
            .apply { addGroup(media.size) }

        recyclerView.also { view ->
            view.setHasFixedSize(true)
            view.layoutManager = layoutManager
            view.adapter = adapter
            // The same spacing is used for both decoration arguments.
            view.addItemDecoration(GridSpacingDecoration(spacing, spacing, gridHelper))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
