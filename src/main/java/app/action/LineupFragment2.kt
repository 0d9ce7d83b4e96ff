/*
 * Shows one day's lineup, chosen by the LINEUP_INDEX argument and filtered by the parent
 * fragment's search query, as a flattened list of LineupItem rows. The rows are an optional
 * recommended-artists row followed by each section's header and artist rows. The lifecycle runs in
 * order: onCreate reads the index, onCreateView creates the list and defers adapter setup,
 * onViewCreated subscribes render to the navigator, and onStart/onStop add and remove the layout
 * and scroll listeners. Taps and likes are dispatched as store actions, and store events either
 * refresh single rows or rebuild the list in place.
 */
package app.action

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.containsIgnoreCase
import app.context.util.drawable
import app.context.util.screenWidthDp
import app.helpers.getNavigator
import app.lineup.Lineup
import app.lineup.LineupSection
import app.lineup.LineupItem as LineupEntry
import app.redux.Subscription
import app.section.SectionDecoration
import app.ui.zenvator.DividerSkipDecoration
import com.galtatro.R
import com.solbevia.zenvator.model.Artist
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.store2.SideEffect as LineupEffect

class LineupFragment2 : Fragment(), View.OnLayoutChangeListener, LineupListener {
    companion object {
        /**
         * This is the column width in dp: 360dp / 177 = 2 columns, while 320dp / 177 = 1; the
         * max(…, 1) keeps at least one column on narrow screens.
         */
        private const val FULL_DPI_WIDTH = 177

        /**
         * rebuildItems always adds the recommended-artists row first, so when that row exists it
         * is at this index.
         */
        private const val FIRST_INDEX = 0
    }

    private var subscription: Subscription? = null

    lateinit var recyclerView: RecyclerView

    private var onScrollListener: RecyclerView.OnScrollListener? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Stays -1 until onCreate reads the argument; getOrNull(-1) then yields null, so the lineup
     * getter falls back to an empty lineup.
     */
    private var lineupIndex: Int = -1
    /**
     * The same list instance is handed to LineupAdapter, so rebuildItems refills the adapter's
     * data in place; after a rebuild, the adapter's index table must be recomputed and the adapter
     * notified.
     */
    private var items: ArrayList<LineupItem> = arrayListOf()

    private fun setupRecyclerView() {
        val context = context ?: return
        val columns = Math.max(context.screenWidthDp() / FULL_DPI_WIDTH, 1)
        // All decorations are removed, including the SectionDecoration from an earlier setup, so
        // repeated setups after searches do not stack dividers or headers.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        // Dividers are added only in the single-column layout.
        if (columns == 1) {
            recyclerView.addItemDecoration(DividerSkipDecoration(context, DividerItemDecoration.VERTICAL).apply {
                context.drawable(R.drawable.divider)?.also { setDrawable(it) }
            })
        }
        rebuildItems()
        val adapter = LineupAdapter(context, columns, items, this)
        recyclerView.adapter = adapter
        SectionDecoration(adapter).attachTo(recyclerView)
    }

    /**
     * Each row's position is the flattened index of its section's start. For example, with
     * sections of 3 and 2 items and no recommended row, the first header and its items get 0 and
     * the second section gets 0 + 3 + 1 = 4. With a single section and a recommended row, the
     * recommended row gets -1 and position then becomes 0, so that section does get a header.
     */
    private fun rebuildItems() {
        items.clear()
        // -1 means no section headers are shown.
        var position = if (lineup.sections.size > 1) 0 else -1
        // Each recommended artist is looked up in the lineup by id, and ids with no entry are
        // dropped by mapNotNull.
        val recommendedItems = navigator?.state?.recommendedArtists?.mapNotNull { artist: Artist ->
            navigator?.state?.lineup?.getLineup(artist.id)
        } ?: emptyList()
        // The recommended row appears only when festivalDateId is 0, no search is active and at
        // least one recommended artist resolved.
        if (lineup.festivalDateId == 0 && searchQuery.isEmpty() && recommendedItems.isNotEmpty()) {
            items.add(LineupItem.RecommendedArtistsItem(position, ArrayList(recommendedItems)))
            position += 1
        }
        lineup.sections.forEach { lineupSection: LineupSection ->
            if (position != -1) {
                items.add(LineupItem.HeaderItem(position, lineupSection.key))
            }
            lineupSection.items.forEach { item: LineupEntry ->
                items.add(LineupItem.ArtistItem(position, item))
            }
            position += lineupSection.items.size + 1
        }
    }

    /**
     * A null entry is ignored.
     */
    override fun onItemTap(item: LineupEntry?) {
        item?.let { navigator?.dispatch(Action.LineupItemSelectAction(it)) }
    }

    override fun onItemClick(item: LineupEntry) {
        navigator?.dispatch(Action.LineupItemSelectAction(item))
    }

    /**
     * When the entry has a selected slot, the first liked slot is unliked; first { } expects at
     * least one liked slot in that case. Otherwise the first slot is liked, and first() expects a
     * non-empty list.
     */
    override fun onLikeClick(item: LineupEntry) {
        if (item.hasSelectedItem()) {
            val selectedItem = item.timetableItems.first {
                it.timetableItem.isLiked
            }
            navigator?.dispatch(Action.UnlikeAction(selectedItem.timetableId))
        } else {
            val firstItem = item.timetableItems.first()
            navigator?.dispatch(Action.LikeAction(firstItem.timetableId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the arguments are missing, the index falls back to -1.
        lineupIndex = arguments?.getInt("LINEUP_INDEX") ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_lineup_of_day, container, false)
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(activity)
        }
        // Deferred to the next pass of the main loop.
        handler.postDelayed({ setupRecyclerView() }, 0L)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This unsubscribe pairs with the subscribe in onViewCreated, so render is not called once
        // the view is gone.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val adapter = recyclerView.adapter
        if (adapter is LineupAdapter) {
            // A new SectionDecoration for the current adapter is attached after every layout
            // change.
            SectionDecoration(adapter).attachTo(recyclerView)
        }
    }

    override fun onStart() {
        super.onStart()
        recyclerView.addOnLayoutChangeListener(this)
        // Any listener left from an earlier start is removed first, so listeners do not pile up
        // across start/stop cycles.
        onScrollListener?.let { recyclerView.removeOnScrollListener(it) }
        val listener = HideKeyboardOnScrollListener()
        recyclerView.addOnScrollListener(listener)
        onScrollListener = listener
    }

    override fun onStop() {
        super.onStop()
        recyclerView.removeOnLayoutChangeListener(this)
        onScrollListener?.let { recyclerView.removeOnScrollListener(it) }
        onScrollListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancels any earlier subscription before render is subscribed again.
        subscription?.unsubscribe()
        subscription = navigator?.subscribe(::render)
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Lineup -> {
                when (val lineupEvent = event.lineup) {
                    is LineupEffect.LikedChanged -> {
                        val item = lineupEvent.item
                        val adapter = recyclerView.adapter as? LineupAdapter
                        if (adapter != null) {
                            // Each index the adapter reports for the artist id is refreshed with
                            // the changed item as payload.
                            adapter.indicesOfStage(item.artistId).forEach { index: Int ->
                                adapter.notifyItemChanged(index, item)
                            }
                            // The recommended row can also show the liked artist, so it is
                            // refreshed at index 0 whenever it is present.
                            if (items.find { it: LineupItem -> it is LineupItem.RecommendedArtistsItem } != null) {
                                recyclerView.adapter?.notifyItemChanged(FIRST_INDEX, item)
                            }
                        }
                    }
                    is LineupEffect.SearchedLineup -> {
                        // A new search runs the full setup again, with a new adapter over the
                        // re-filtered lineup.
                        setupRecyclerView()
                    }
                }

            }
            is AppEvent.Skip -> {
                // The list is rebuilt in place, then the adapter's index table is recomputed from
                // its column count before every row is refreshed.
                rebuildItems()
                (recyclerView.adapter as? LineupAdapter)?.apply {
                    itemIndexTable = buildIndexTable(columns, items)
                    notifyDataSetChanged()
                }
            }
            is AppEvent.Previous -> {
                // When a recommended row exists, only that row is refreshed; otherwise the whole
                // list is rebuilt as for Skip.
                val index = items.indexOfLast { it: LineupItem -> it is LineupItem.RecommendedArtistsItem }
                if (index != -1) {
                    recyclerView.adapter?.notifyItemChanged(index, null)
                } else {
                    rebuildItems()
                    (recyclerView.adapter as? LineupAdapter)?.apply {
                        itemIndexTable = buildIndexTable(columns, items)
                        notifyDataSetChanged()
                    }
                }
            }
            else -> {}
        }
    }

    private val navigator get() = getNavigator()

    /**
     * The lineup is recomputed and re-filtered on every read, so rebuildItems always sees the
     * current store state and query. When the index is missing, an empty lineup with
     * festivalDateId 0 is used. Filtering keeps entries whose name or sort value contains the
     * term, ignoring case, and drops any section left empty.
     */
    private val lineup: Lineup
        get() {
            val lineups = navigator?.state?.lineup?.lineups
            var lineup: Lineup? = lineups?.getOrNull(lineupIndex)

            lineup = (lineup ?: Lineup(0, "", "", arrayListOf())).let {
                val term = searchQuery
                if (term.isNotEmpty()) {
                    val sections: ArrayList<LineupSection> = it.sections.mapNotNull { section ->
                        val items = section.items.filter { item ->
                            item.name.containsIgnoreCase(term) || item.valueForSort.containsIgnoreCase(term)
                        }
                        LineupSection(section.key, ArrayList(items)).takeIf { filtered ->
                            filtered.items.isNotEmpty()
                        }
                    }.toCollection(arrayListOf())
                    Lineup(it.festivalDateId, it.title, it.subtitle, sections)
                } else it
            }

            return lineup
        }

    private val searchQuery: String
        get() = (parentFragment as? LineupFragment)?.currentQuery ?: ""

    class HideKeyboardOnScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {}

        override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
            // The keyboard is hidden as soon as the user starts dragging the list.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                val context = view.context
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
