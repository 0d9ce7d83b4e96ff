/*
 * Hosts the lineup screen: a ViewPager with one page per lineup from the store's state, tabs sized
 * to their text, a search field in the toolbar, and an artist-detail child fragment stacked in
 * lineup_frame. Store events reach render, which opens the detail child or posts a DelayedTask,
 * while deep links reach showUrl, which switches page and scrolls that page's list. Search text
 * passes through a relay that drops consecutive repeats and debounces for 350 ms, then is
 * dispatched as SearchLineupAction on the main thread. Whether the detail child exists decides the
 * toolbar title, the up arrow and search visibility. The store subscription, search pipeline and
 * image downloads set up with the view are released in onDestroyView.
 */
package app.action

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.artist.detail.ArtistDetailFragment
import app.context.util.MainActivity
import app.context.util.NavigationHost
import app.context.util.dpToPx
import app.context.util.color
import app.context.util.colorByName
import app.context.util.screenWidthPixels
import app.context.util.stringByName
import app.context.util.measureText as measureTextWidth
import app.databinding.TabPagerBinding
import app.fragments.findFragment
import app.graphics.withAlpha
import app.helpers.addFragment
import app.helpers.getNavigator
import app.lineup.Destination
import app.lineup.Lineup
import app.lineup.LinkTarget
import io.reactivex.disposables.Disposable
import com.jakewharton.rxrelay2.PublishRelay as Relay
import app.redux.Subscription
import app.task.DelayedTask
import androidx.appcompat.app.ActionBar as DialogBuilder
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LineupTabView
import app.ui.zenvator.LinkClickMovementMethod
import extensions.indexOfFirstOrNull
import app.util.setTitleText
import app.view.applyTint
import app.analytics.hide
import app.analytics.show
import com.google.android.material.tabs.TabLayout
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * One instance serves as navigation host, back-stack listener, search listener, image callback and
 * link-click listener, so all these collaborators call back into the same fragment state.
 */
class LineupFragment : Fragment(), NavigationHost, FragmentManager.OnBackStackChangedListener,
    SearchView.OnQueryTextListener, SearchView.OnCloseListener,
    HtmlTextLoader.HtmlImageGetter.ImageCallback,
    LinkClickMovementMethod.OnLinkClickListener {
    companion object {
        /**
         * Used to add, find and remove the single artist-detail child; its presence is checked for
         * the toolbar title, the up arrow and search-item visibility.
         */
        const val CHILD_ARTIST_DETAIL_TAG = "artist_detail"
    }

    /**
     * These views and the adapter are assigned in onCreateView only after the activity check
     * passes, so they must not be read before a view has been built with an attached activity.
     */
    lateinit var pager: ViewPager
    lateinit var adapter: LineupPagerAdapter
    lateinit var tbaView: FrameLayout
    lateinit var tbaMessageTextView: TextView
    /**
     * Keeps a deep link that arrived in showUrl while no context was attached.
     */
    @JvmField var pendingSelection: DeepLink? = null
    private var eventDisposable: Subscription? = null
    /**
     * Turns the HTML message for the TBA view into spanned text; it is made per view and its
     * downloads are cancelled in onDestroyView.
     */
    private var lineupAdapter: HtmlTextLoader? = null

    /**
     * Debounced search results come off RxJava's computation scheduler, so they are posted through
     * this handler before touching fragment state or the store.
     */
    var mainHandler = Handler(Looper.getMainLooper())

    private var searchView: SearchView? = null
    /**
     * Captured in showChildFragment before focus is cleared, so onCreateOptionsMenu can keep the
     * search view expanded and focused when the menu is rebuilt.
     */
    private var searchFocused = false
    /**
     * Last query sent to the store; it is restored into the search view when the menu is inflated
     * and reset to null in onClose.
     */
    var currentQuery: String? = null
    /**
     * Receives both typed text and submitted queries, so both go through the same dedupe and
     * debounce.
     */
    private val queryRelay = Relay.create<String>()
    private var queryDisposable: Disposable? = null

    /**
     * Fires when the detail child is pushed or popped; the toolbar is re-applied only when the
     * context is a MainActivity.
     */
    override fun onBackStackChanged() {
        val hostActivity = context
        if (hostActivity is MainActivity) {
            hostActivity.applyToolbarFor(this)
        }
    }

    override fun showChildFragment(nextFragment: Fragment, tag: String) {
        // Remember whether the search field had focus so the options menu can restore it
        searchFocused = (searchView?.findViewById<View>(R.id.search_src_text)
                as? SearchView.SearchAutoComplete)?.isFocused == true
        // Focus is read first and cleared afterwards; doing it the other way round would always
        // record false.
        searchView?.clearFocus()
        addFragment(R.id.lineup_frame, nextFragment, tag)
    }

    /**
     * Clears a stacked artist detail so deep-link navigation shows the pager; the removal is
     * committed asynchronously.
     */
    private fun removeArtistDetail() {
        val detailFragment = childFragmentManager.findFragmentByTag(CHILD_ARTIST_DETAIL_TAG)
        if (detailFragment != null) {
            childFragmentManager.beginTransaction().apply {
                remove(detailFragment)
                commit()
            }
        }
    }

    /**
     * With the detail child shown, the title becomes the artist-detail title and the up arrow
     * appears; otherwise the lineup title without up. The isAdded check keeps childFragmentManager
     * from being used while detached, and invalidateOptionsMenu reruns onPrepareOptionsMenu so
     * search visibility matches.
     */
    override fun onCreateToolbar(toolbar: DialogBuilder, inflater: LayoutInflater) {
        val context = inflater.context
        toolbar.setCustomView(null)
        if (this.isAdded && 
            childFragmentManager.findFragmentByTag(CHILD_ARTIST_DETAIL_TAG) != null) {
            toolbar.setTitleText(context.getString(R.string.artist_detail_title))
            toolbar.setDisplayHomeAsUpEnabled(true)
        } else {
            toolbar.setTitleText(context.getString(R.string.lineup_title))
            toolbar.setDisplayHomeAsUpEnabled(false)
        }
        activity?.apply { invalidateOptionsMenu() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val lineupBinding: TabPagerBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_lineup, container,
                false
        )

        // Colors may be null when no navigator or state is available; the binding receives them as
        // they are.
        val store = getNavigator()
        val colors = store?.state?.colors
        lineupBinding.setColors(colors)
        lineupBinding.executePendingBindings()

        val root = lineupBinding.root

        // When detached, the root is returned without pager, tabs, TBA views or listeners being
        // set up.
        if (activity == null) return root
        pager = root.findViewById(R.id.lineup_view_pager)
        setupViewPager(root)

        tbaView = root.findViewById(R.id.lineup_tba)
        tbaMessageTextView = root.findViewById(R.id.lineup_tba_message)

        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)

        lineupAdapter = HtmlTextLoader(root.context, this)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        eventDisposable?.unsubscribe()
        eventDisposable = null
        queryDisposable?.dispose()
        queryDisposable = null
        lineupAdapter?.cancelDownloads()
        lineupAdapter = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val context = requireContext()
        inflater.inflate(R.menu.actions, menu)
        val searchViewMenuItem = menu.findItem(R.id.menu_search)
        searchView = searchViewMenuItem.actionView as? SearchView
        searchView?.queryHint = this.context?.stringByName("lineup_search_hint")
        searchView?.setQuery(currentQuery, false)
        // The view stays expanded when a query exists or the field had focus, e.g. currentQuery
        // "rock" keeps it open; an empty query with no focus collapses it to the icon.
        searchView?.isIconified = currentQuery.isNullOrEmpty() && !searchFocused
        val txtSearch = searchView?.findViewById<EditText>(R.id.search_src_text)

        // A color named navigationBarTitle wins over the resource color; alpha 0xBF is 191 of 255,
        // about 75 % opacity for the hint.
        val hintColorOverride = context.colorByName("navigationBarTitle") ?:
                context.color(R.color.navigationBarTitle)
        val alphaHintColor = hintColorOverride.withAlpha(0xBF)
        txtSearch?.setHintTextColor(alphaHintColor)

        if (!searchFocused) {
            searchView?.clearFocus()
        }
        searchView?.setOnQueryTextListener(this)
        searchView?.setOnCloseListener(this)
        searchView?.let {
            // An unlimited max width lets the expanded field fill the toolbar, and zeroing the
            // edit frame's start margins removes its default inset.
            it.maxWidth = Integer.MAX_VALUE
            it.findViewById<LinearLayout?>(R.id.search_edit_frame)?.apply {
                (layoutParams as? LinearLayout.LayoutParams)?.run {
                    marginStart = 0
                    leftMargin = 0
                }
            }
        }
    }

    /**
     * Reattaches hint and listeners for the search item and consumes the click; any other item
     * returns false so it is handled elsewhere.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search) {
            val context = context
            val searchMenuItem = item.actionView as? SearchView
            searchMenuItem?.queryHint = context?.stringByName("lineup_search_hint")
            searchMenuItem?.setOnQueryTextListener(this)
            searchMenuItem?.setOnCloseListener(this)
            return true
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        if (menu.size() > 0) {
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                // Each menu item is tinted with the color named navigationBarTint.
                item.applyTint(requireContext(), "navigationBarTint")
            }
        }
        menu.findItem(R.id.menu_search).run {
            // Search is hidden while the artist-detail child is present.
            isVisible = childFragmentManager.findFragmentByTag(CHILD_ARTIST_DETAIL_TAG) == null
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting defers ActionRunnable until after the current main-thread message, i.e. after
        // onResume has finished.
        mainHandler.post(ActionRunnable(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dropping any older subscription first keeps render from being registered twice when the
        // view is recreated.
        eventDisposable?.unsubscribe()
        val store = getNavigator()
        eventDisposable = store?.subscribe(this::render)

        updateTbaVisibility()

        // distinctUntilChanged runs before debounce: typing "r", "ro", "rock" within 350 ms
        // dispatches only "rock", and an identical value sent twice in a row is passed once.
        queryDisposable = queryRelay
                .distinctUntilChanged()
                .debounce(350, TimeUnit.MILLISECONDS)
                .subscribe { query ->
                    mainHandler.post {
                        currentQuery = query
                        getNavigator()?.dispatch(Action.SearchLineupAction(query))
                    }
                }
    }

    /**
     * A missing tba_message string gives an empty message; a missing navigator, state or lineup
     * list counts as no lineups, so the TBA view is shown.
     */
    fun updateTbaVisibility() {
        val context = context
        val message = context?.stringByName("tba_message") ?: ""
        tbaMessageTextView.text = lineupAdapter?.run {
            toSpanned(message)
        }

        val hasLineups = getNavigator()?.
                run {
            state?.lineup?.lineups?.isNotEmpty()
        } ?: false

        if (!hasLineups) {
            tbaView.show()
        } else {
            tbaView.hide()
        }
    }

    /**
     * Only two events are handled and all others are ignored; the artist id goes into the detail
     * fragment's arguments under "timetable_id".
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.OpenArtistDetailForLineup -> {
                val item = event.item

                val bundle = Bundle().apply {
                    putInt("timetable_id", item.artistId)
                }
                val detailFragment = ArtistDetailFragment().apply {
                    arguments = bundle
                }
                showChildFragment(detailFragment, CHILD_ARTIST_DETAIL_TAG)
            }
            is AppEvent.Skip -> {
                val view = view
                view?.run {
                    val mainHandler = Handler(Looper.getMainLooper())
                    // DelayedTask receives this fragment and its root view; the Skip event is
                    // dropped when no view exists.
                    mainHandler.post(DelayedTask(this@LineupFragment, this))
                }
            }
            else -> {
            }
        }
    }

    /**
     * Submitting feeds the same relay as typing, so the submitted text is also debounced;
     * returning true marks the submit as handled.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        queryRelay.accept(query ?: "")
        searchView?.clearFocus()
        return true
    }

    /**
     * Yields an empty list when there is no navigator, state or lineup data.
     */
    private fun getLineups(): ArrayList<Lineup> {
        val lineups = getNavigator()?.
                run {
            state?.lineup?.lineups
        } ?: ArrayList()
        return lineups
    }

    fun setupViewPager(view: View) {
        val context = context ?: return
        val lineups = getLineups()
        adapter = LineupPagerAdapter(childFragmentManager, lineups)
        // Keeping every lineup page off-screen alive means pages are not recreated when switching
        // tabs.
        pager.offscreenPageLimit = getLineups().size
        pager.adapter = adapter

        val tabLayout = view.findViewById<TabLayout>(R.id.lineup_tab_layout)
        tabLayout.setupWithViewPager(pager)
        tabLayout.tabMode = TabLayout.MODE_AUTO
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        if (tabLayout.tabCount == 0) {
            return
        }
        val screenSize = context.screenWidthPixels()
        // Each tab is the wider of an equal share of the screen and its text width: on a
        // 1080-pixel screen with 4 tabs minWidth is 270, so a preferred width of 222 becomes 270
        // while 300 stays 300.
        val minWidth = screenSize / tabLayout.tabCount
        for (i in 0 until tabLayout.tabCount) {
            val lineup = getLineups()[i]

            val tab = tabLayout.getTabAt(i)
            val customTabView = LineupTabView(context)

            // Title measured at 17 plus 24 dp of padding, with the subtitle at 9 added only when
            // the tab view shows a subtitle.
            var prefWidth = context.measureTextWidth(lineup.title, 17f).toInt() +
                    context.dpToPx(24f).toInt()
            if (customTabView.isSubtitleVisible()) {
                val defaultValue = ""
                prefWidth += context.measureTextWidth(lineup.subtitle ?: defaultValue,
                        9f).toInt()
            }
            val width = Math.max(minWidth, prefWidth)

            customTabView.layoutParams = ViewGroup.LayoutParams(width,
                                ViewGroup.LayoutParams.MATCH_PARENT)
            customTabView.setTextColors(tabLayout.tabTextColors)
            customTabView.setTitles(lineup.title, lineup.subtitle ?: "")
            tab?.setCustomView(customTabView)
        }
    }

    override fun showUrl(deepLink: DeepLink) {
        val context = context
        // Without a context the link is only stored in pendingSelection and nothing navigates.
        if (context == null) {
            pendingSelection = deepLink
            return
        }

        val uri = deepLink
        when (val link = uri.resolveRoute(context)) {
            is LinkTarget.InternalApp -> when (val destination = link.link) {
                is Destination.Lineup -> {
                    removeArtistDetail()
                    // Picks the page whose festivalDateId matches, falling back to the first page
                    // when none does.
                    val lineupIdx = getLineups().indexOfFirstOrNull {
                        it.festivalDateId == destination.festivalDateId
                    } ?: 0
                    pager.setCurrentItem(lineupIdx, true)
                    // The weakly held page is tried first; when it has been collected the page is
                    // looked up in the child fragment manager by its LINEUP_INDEX argument.
                    val fragment = adapter.fragmentRefs[lineupIdx]?.get() ?:
                            findFragment(childFragmentManager, LineupPagerAdapter.LINEUP_INDEX, lineupIdx) as?
                                    LineupFragment2
                    fragment?.apply {
                        val section = destination.section
                        val stageId = destination.artistId
                        val lineupAdapter = recyclerView.adapter as? LineupAdapter ?: return@apply

                        // An artist id scrolls to that stage's first row; otherwise the section
                        // path finds the first item matching the name predicate, then the
                        // itemIndexTable entry containing that item index, e.g. item 12 inside
                        // entry 3 scrolls to position 3.
                        if (stageId != null) {
                            lineupAdapter.indicesOfStage(stageId).firstOrNull()?.run {
                                recyclerView.smoothScrollToPosition(this)
                            }
                        } else if (section != null) {
                            val sectionIdx = lineupAdapter.items.indexOfFirstOrNull {
                                ArtistNamePredicate(section)(it)
                            }?.let { itemIdx ->
                                lineupAdapter.itemIndexTable.indexOfFirstOrNull { it.contains(itemIdx) }
                            }
                            sectionIdx?.run {
                                recyclerView.smoothScrollToPosition(sectionIdx)
                            }
                        }
                    }

                }
                is Destination.Artist -> {
                    removeArtistDetail()
                    // The lineup item is looked up by the destination id and dispatched as a
                    // selection; nothing happens when it is not found.
                    val lineupItem = getNavigator()?.state?.
                            run {
                        lineup?.getLineup(destination.id)
                    }
                    lineupItem?.run {
                        getNavigator()?.dispatch(
                                Action.LineupItemSelectAction(lineupItem))
                    }
                }
                else -> {

                }
            }

            else -> {

            }
        }
    }

    /**
     * Every keystroke is pushed; the debounce decides which value reaches the store.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        queryRelay.accept(newText ?: "")
        return true
    }

    /**
     * Closing clears the query at once without debounce; returning false lets SearchView run its
     * default close behavior.
     */
    override fun onClose(): Boolean {
        val store = getNavigator()
        currentQuery = null
        store?.dispatch(Action.SearchLineupAction(null))
        return false
    }

    /**
     * Links tapped in the TBA text are dispatched as an OpenUrlAction with the SYSTEM opener.
     */
    override fun onLinkClick(widget: TextView, link: Uri) {
        getNavigator()?.
                dispatch(Action.OpenUrlAction(DeepLink(link.toString(), DeepLink.DeepLinkOpener.SYSTEM)))
    }

    override fun onImageLoaded() {
    }
}
