/*
 * Hosts a festival timetable with two tabs, the full timetable and the user's own, each a
 * ViewPager of date pages headed by a TabLayout, switched from a toggle group placed in the action
 * bar. Both pagers share one selected page index, and the chosen tab and page survive recreation
 * through the saved instance state. Store events from the navigator drive the flow: one re-applies
 * the tab, one opens a coach dialog and one pushes an artist detail child fragment. Deep links
 * select the tab, date page and start time of an item, and wait in a pending field until the
 * fragment has a context. While the state holds no festival dates, a TBA message is shown instead.
 */
package app.mytimetable

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.artist.detail.ArtistDetailFragment
import com.google.android.material.tabs.TabLayout
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.TimetablePage
import com.solbevia.zenvator.view.ActionBarButtonToggleGroup
import app.context.util.MainActivity
import app.context.util.NavigationHost
import app.context.util.dpToPx
import app.context.util.screenWidthPixels
import app.context.util.stringByName
import app.context.util.measureText as measureTextWidth
import core.toSingletonList
import app.databinding.BaseTimetableTabsBinding
import app.lineup.Destination
import app.lineup.LinkTarget
import extensions.indexOfFirstOrNull
import app.util.setTitleText as setToolbarTitle
import fragments.findOrCreateFragment
import app.helpers.addFragment
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.LikeEffect
import app.redux.Subscription
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LinkClickMovementMethod
import ui.TimetableTabView
import app.analytics.ViewVisibility

/**
 * The fragment registers itself as the listener for each interface it implements: the toggle
 * group, both pagers, the child back stack, its own root layout and the HTML text loader.
 */
class TimetableFragment2 : Fragment(), NavigationHost,
    ActionBarButtonToggleGroup.OnButtonSelectedListener,
    ViewPager.OnPageChangeListener, FragmentManager.OnBackStackChangedListener, CoachDialogTarget,
    View.OnLayoutChangeListener, HtmlTextLoader.HtmlImageGetter.ImageCallback,
    LinkClickMovementMethod.OnLinkClickListener {
    /**
     * Inflated once in onCreateToolbar and kept across view recreation; its listeners are only
     * cleared in onDestroy.
     */
    private var toggleGroup: ActionBarButtonToggleGroup? = null
    lateinit var myTabLayout: TabLayout
    private lateinit var frame: FrameLayout
    private lateinit var tbaView: FrameLayout
    private lateinit var tbaMessageTextView: TextView
    /**
     * Created in onCreateView and cancelled and nulled in onDestroyView, so it is null while there
     * is no view.
     */
    private var tbaController: HtmlTextLoader? = null
    /**
     * Set each time a LikeReset event arrives and dismissed in onPause.
     */
    private var coachDialog: CoachDialogFragment? = null

    /**
     * Holds a deep link that arrived while the fragment had no context; onResume replays it once
     * and clears it.
     */
    private var pendingLink: DeepLink? = null

    private fun hasFestivalDates(): Boolean = getFestivalDates().isNotEmpty()

    /**
     * Shows the TBA message while no festival dates are available.
     */
    private fun updateTbaVisibility() {
        // The message is rebuilt on every call, so it follows the current string resource and
        // loader.
        tbaMessageTextView.text = tbaController?.toSpanned(context?.stringByName("tba_message") ?: "")

        // A missing navigator, state or timetable counts as zero dates, which shows the TBA view.
        if (getNavigator(this)?.state?.timetable?.dates?.size ?: 0 > 0) {
            ViewVisibility.hide(tbaView)
        } else {
            ViewVisibility.show(tbaView)
        }
    }

    /**
     * Restored in onCreateView from the saved index and changed by switchTab, even while there is
     * no view.
     */
    var selectedTab: TimetableTab = TimetableTab.ALL

    /**
     * One index for both pagers, kept equal by onPageSelected; it defaults to today's date page.
     */
    var selectedPageIndex = 0

    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)
        // onCreateView restores the tab by matching this index against TimetableTab.values(), so
        // every tab needs a distinct index.
        out.putInt("SELECTED_TAB_INDEX_KEY", selectedTab.index)
        out.putInt("SELECTED_PAGE_INDEX_KEY", selectedPageIndex)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Both pagers register this listener, so setting the position on one pager can call back here
     * with the same position from the other.
     */
    override fun onPageSelected(position: Int) {
        selectedPageIndex = position

        // Without a view only the index is kept; setupTabs applies it when a pager is created.
        val group = this.view ?: return

        // Keeps the pagers of both tabs on the same page
        for (t in TimetableTab.values()) {
            group.findViewById<ViewPager>(t.pagerId).apply {
                setCurrentItem(position)
            }
        }
    }

    /**
     * Returns a fresh empty list when the state is missing, so callers can take its size without
     * null checks.
     */
    private fun getFestivalDates(): ArrayList<FestivalDate> = getNavigator(this)?.state?.timetable?.dates ?: ArrayList()

    private fun findPageFragment(pageIndex: Int, tab: TimetableTab, adapter: TimetablePagerAdapter): TimetablePageFragment? {
        // Prefers the adapter's reference to the page, else looks the page up by its tag

        return adapter.fragmentRefs[pageIndex]?.get()
            ?.let { it as? TimetablePageFragment }
            ?: (childFragmentManager
                .findOrCreateFragment("TIMETABLE_FRAGMENT_ID", tab.fragmentTag(pageIndex))
                as? TimetablePageFragment)
    }

    /**
     * Builds a tab's pager and tab strip the first time that tab is shown; switchTab calls it on
     * every switch, and the adapter check makes later calls do nothing.
     */
    private fun setupTabs(tab: TimetableTab, rootView: View) {
        val festivalDates = getFestivalDates()

        val context = this.context ?: return

        val viewPager: ViewPager = rootView.findViewById(tab.pagerId)
        if (viewPager.adapter != null) {
            // Tabs have already been set up
            return
        }

        viewPager.adapter = TimetablePagerAdapter(tab, childFragmentManager, festivalDates)
        // Keeps all date pages alive, so findPageFragment can reach pages that are not on screen.
        viewPager.offscreenPageLimit = getFestivalDates().size

        viewPager.addOnPageChangeListener(this)
        // Moves this new pager to the shared page index and keeps the other pager on the same
        // page.
        onPageSelected(selectedPageIndex)

        val tabLayout: TabLayout = rootView.findViewById(tab.tabLayoutId)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_AUTO
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        // With no tabs there is nothing to size, and returning here also avoids dividing by zero
        // below.
        if (tabLayout.tabCount == 0) return

        // Each tab gets at least an equal share of the screen width, more if its labels need it
        val minimumTabWidth = context.screenWidthPixels() / tabLayout.tabCount

        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            val tabView = TimetableTabView(context)

            // Reads dates by tab position, so it relies on the adapter giving one page per date in
            // the same order.
            val festivalDate = festivalDates[i]

            tabView.layoutParams = ViewGroup.LayoutParams(
                minimumTabWidth.coerceAtLeast(
                    context.measureTextWidth(festivalDate.title, 17f).toInt()
                        + (if (tabView.hasSubtitle())
                            context.measureTextWidth(festivalDate.subtitle ?: "", 9f)
                                .toInt()
                        else 0) + context.dpToPx(24f).toInt()
                ),
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            tabView.setTextColors(tabLayout.tabTextColors)
            tabView.setLabels(festivalDate.title, festivalDate.subtitle ?: "")

            if (tab != null) {
                tab.customView = tabView
            }
        }
    }

    /**
     * Only the MYTIMETABLE page maps to the personal tab; null and every other page map to ALL.
     */
    fun tabForItemType(page: TimetablePage?): TimetableTab {
        return when (page) {
            TimetablePage.MYTIMETABLE -> TimetableTab.MY
            else -> TimetableTab.ALL
        }
    }

    override fun showUrl(deepLink: DeepLink) {
        val context = this.context
        // Before the fragment is attached the link is stored, and onResume handles it.
        if (context == null) {
            pendingLink = deepLink
            return
        }

        // Routes that do not resolve to an internal app target are ignored.
        val route = deepLink.resolveRoute(context) as? LinkTarget.InternalApp ?: return
        val destination = route.link

        when (destination) {
            is Destination.TimetableItem -> {
                // Find the item in the data set
                val view = this.view ?: return

                val timetable = getNavigator(this)?.state?.timetable
                val indices = timetable
                    ?.findIndices(destination.id.toSingletonList())?.firstOrNull() ?: return

                val item = timetable?.getTimetableItem(indices) ?: return
                var tab = tabForItemType(destination.page)

                // Scroll to the tab and page
                val viewPager: ViewPager? = view.findViewById(tab.pagerId)
                // Closes any open artist detail so the timetable below it becomes visible.
                removeArtistDetail()
                // The date in the indices is the pager page index; the tab comes from the link's
                // page.
                scrollToDate(destination.page, indices.date)
                val adapter = viewPager?.adapter as? TimetablePagerAdapter ?: return
                // If the page fragment is not available, the date page is still shown but the time
                // is not scrolled to.
                val fragment = findPageFragment(indices.date, tab, adapter)
                if (fragment != null) {
                    item.startAt?.let {
                        val timetableView = fragment.timetableView
                        // Converts the item's start time into a scroll offset of that page's
                        // timetable view.
                        timetableView.scrollToTime(timetableView.timeToOffset(it))
                    }
                }
            }
            is Destination.Timetable -> {
                removeArtistDetail()
                // Null when no date has the link's id; scrollToDate then only selects the tab.
                var index = getFestivalDates().indexOfFirstOrNull { it.id == destination.festivalDateId }
                scrollToDate(destination.page, index)
            }
            else -> {}
        }
    }

    /**
     * Selects the tab for [page] and scrolls its pager to the page [date].
     */
    fun scrollToDate(page: TimetablePage?, date: Int?) {
        val tab = tabForItemType(page)
        // Chooses the tab by clicking its toggle button, the same path a user's tap takes.
        toggleGroup?.findViewById<View>(tab.toggleId)?.performClick()
        val viewPager = view?.findViewById<ViewPager>(tab.pagerId) ?: return
        // A null date leaves the pager on its current page; otherwise it scrolls there with
        // animation.
        date?.let { viewPager.setCurrentItem(it, true) }
    }

    /**
     * Only the chosen tab's pager is set up, and its page is shown while the other page is hidden.
     */
    fun switchTab(tab: TimetableTab) {
        selectedTab = tab

        val rootView = this.view ?: return
        when (tab) {
            TimetableTab.ALL -> {
                setupTabs(TimetableTab.ALL, rootView)
                frame.findViewById<View>(R.id.all_timetable_page)
                    .let { view ->
                        ViewVisibility.show(view)
                    }
                frame.findViewById<View>(R.id.my_timetable_page)
                    .let { view ->
                        ViewVisibility.hide(view)
                    }
            }
            TimetableTab.MY -> {
                setupTabs(TimetableTab.MY, rootView)
                frame.findViewById<View>(R.id.all_timetable_page)
                    .let { view ->
                        ViewVisibility.hide(view)
                    }
                frame.findViewById<View>(R.id.my_timetable_page)
                    .let { view ->
                        ViewVisibility.show(view)
                    }
            }
        }
    }

    /////////////////////////////////////
    // ActionBarButtonToggleGroup.OnButtonSelectedListener
    /////////////////////////////////////

    override fun onButtonSelected(group: ActionBarButtonToggleGroup, selectedButtonId: Int) {
        when (selectedButtonId) {
            R.id.toggle_button_timetable -> switchTab(TimetableTab.ALL)
            R.id.toggle_button_my -> switchTab(TimetableTab.MY)
        }
    }

    /**
     * Child fragments go into the timetable frame inside this fragment's view.
     */
    override fun showChildFragment(fragment: Fragment, tag: String) {
        addFragment(R.id.timetable_frame, fragment, tag)
    }

    /**
     * Refreshes the toolbar when the child back stack changes, for example when an artist detail
     * opens or closes, so the title and up button follow.
     */
    override fun onBackStackChanged() {
        val context = context
        if (context is MainActivity) {
            context.applyToolbarFor(this)
        }
    }

    /**
     * Called when the coach dialog is acknowledged; it dispatches a CloseAction to the store.
     */
    override fun onCoachAcknowledged() {
        getNavigator(this)?.dispatch(Action.CloseAction)
    }

    /**
     * Finds the child fragment by the tag that showChildFragment used for artist details and
     * removes it.
     */
    private fun removeArtistDetail() {
        childFragmentManager.findFragmentByTag(
            "artist_detail"
        )?.let { fragment ->
            childFragmentManager.beginTransaction()
                .apply {
                    remove(fragment)
                }.commit()
        }
    }

    /**
     * Links inside the TBA message are dispatched as deep links opened with the SYSTEM opener.
     */
    override fun onLinkClick(textView: TextView, uri: Uri) {
        getNavigator(this)?.dispatch(
            Action.OpenUrlAction(
                DeepLink(
                    uri.toString(),
                    DeepLink.DeepLinkOpener.SYSTEM
                )
            )
        )
    }

    /**
     * The toggle group is inflated once with no parent, so the same view is reused as the custom
     * view on later calls.
     */
    @SuppressLint("InflateParams")
    override fun onCreateToolbar(actionBar: ActionBar, inflater: LayoutInflater) {
        actionBar.title = null

        if (toggleGroup == null) {
            toggleGroup = inflater.inflate(
                R.layout.timetable_toggle_group,
                null,
                false // attachToRoot
            ) as ActionBarButtonToggleGroup

            toggleGroup!!.listeners.add(this)
            actionBar.customView = toggleGroup
        }

        when {
            // isAdded is checked first because childFragmentManager throws when the fragment is
            // not attached.
            isAdded && childFragmentManager.findFragmentByTag("artist_detail") != null -> {
                actionBar.setToolbarTitle(getStringValue("artist_detail_title"))
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
            // With dates present, the toggle group replaces the title so the user can switch tabs.
            hasFestivalDates() -> {
                actionBar.setDisplayShowTitleEnabled(false)
                actionBar.setDisplayShowCustomEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(false)
            }
            else -> {
                // Show the timetable
                actionBar.setToolbarTitle(getStringValue("timetable_title"))
                actionBar.setDisplayHomeAsUpEnabled(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first, so a recreated view does not receive each event
        // twice.
        subscription?.unsubscribe()
        subscription = getNavigator(this)?.subscribe { event, _ ->
            when (event) {
                is AppEvent.Skip -> {
                    // Posted to the main looper so the tab is re-applied after the current event
                    // dispatch returns.
                    Handler(Looper.getMainLooper()).post { switchTab(selectedTab) }
                }
                is AppEvent.Timetable -> when(event.timetable) {
                    is LikeEffect.LikeReset -> {
                        // The dialog cannot be cancelled and has this fragment as its target with
                        // request code 100; commitAllowingStateLoss lets it be added even after
                        // the state has been saved.
                        coachDialog = CoachDialogFragment().also {
                            it.isCancelable = false

                            @Suppress("DEPRECATION")
                            it.setTargetFragment(this, 100)
                            @Suppress("DEPRECATION")
                            this.fragmentManager?.beginTransaction()
                                ?.add(it, "coach_dialog")
                                ?.commitAllowingStateLoss()
                        }
                    }
                    else -> {}
                }
                is AppEvent.OpenArtistDetailForTimetable -> {
                    // The item's artist id is passed under the "timetable_id" key, and the tag
                    // "artist_detail" is the one removeArtistDetail and onCreateToolbar look for.
                    val frag = ArtistDetailFragment()
                    frag.arguments = Bundle().apply {
                        putInt("timetable_id", event.item.artist.id)
                    }
                    showChildFragment(frag, "artist_detail")
                }
                else -> {}
            }
        }

        // Lets onLayoutChange re-apply the tab whenever the root view is laid out again.
        view.addOnLayoutChangeListener(this)

        updateTbaVisibility()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (savedInstanceState != null) {
            val tabIndex = savedInstanceState.getInt("SELECTED_TAB_INDEX_KEY")
            // first throws if the saved index matches no tab.
            selectedTab = TimetableTab.values().first { it.index == tabIndex }
            selectedPageIndex = savedInstanceState.getInt("SELECTED_PAGE_INDEX_KEY")
        } else {
            // Default to the page of the date that is ongoing or starts today
            val todaysIndex = getFestivalDates()
                .withIndex()
                .let { list ->
                    list.find { it.value.isOngoing } ?: list.find { it.value.isStartingToday }
                }

            selectedPageIndex = todaysIndex?.index ?: 0
        }

        val binding: BaseTimetableTabsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_timetable,
            container,
            false
        )
        // Colors come from the store state and may be null when there is no navigator.
        binding.colors = getNavigator(this)?.state?.colors
        binding.executePendingBindings()

        val root: FrameLayout = binding.root as FrameLayout
        // switchTab looks up both timetable pages through this root.
        frame = root

        tbaView = root.findViewById(R.id.timetable_tba)
        tbaMessageTextView = root.findViewById(R.id.timetable_tba_message)

        // Paired with the removal in onDestroyView, so the listener is registered once per view.
        childFragmentManager.addOnBackStackChangedListener(this)

        myTabLayout = root.findViewById(R.id.my_timetable_tab_layout)

        // The loader reports loaded images and link clicks back to this fragment.
        tbaController = HtmlTextLoader(root.context, this)

        return root
    }

    override fun onDestroy() {
        toggleGroup?.listeners?.remove(this)
        // Clears every listener of the toggle group, not only this fragment.
        toggleGroup?.listeners?.clear()
        toggleGroup = null

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops store events from reaching a fragment that no longer has a view.
        subscription?.unsubscribe()
        subscription = null

        childFragmentManager.removeOnBackStackChangedListener(this)

        tbaController?.cancelDownloads()
        tbaController = null
    }

    private var subscription: Subscription? = null

    override fun onPause() {
        super.onPause()
        // The dialog reappears only when another LikeReset event arrives.
        coachDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()

        val activity = activity
        val mainActivity = activity as? MainActivity ?: return
        val bar = mainActivity.supportActionBar ?: return

        // Only update the toolbar while this fragment is the current one
        if (this == mainActivity.currentFragment) {
            this.onCreateToolbar(bar, layoutInflater)
            if (hasFestivalDates()) getNavigator(this)?.dispatch(Action.OpenAction)
        }

        // Posted so the pending link is handled after onResume returns; it is cleared before
        // showUrl, which stores it again if the context is still missing.
        mainHandler.post {
            pendingLink?.let {
                pendingLink = null
                showUrl(it)
            }
        }

        updateTbaVisibility()
    }

    /**
     * Created with the fragment so onResume can post to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Re-selects the current tab when the width of the visible page differs from the width of this fragment.
     */
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val rootView = this.view
        val pageWidth = rootView?.findViewById<ViewPager>(selectedTab.pagerId)
            ?.let { viewPager ->
                (viewPager.adapter as? TimetablePagerAdapter)
                    ?.let { findPageFragment(viewPager.currentItem, selectedTab, it) }
            }
            ?.view?.width

        val needsLayout = pageWidth == null || pageWidth != rootView?.width
        if (needsLayout) {
            val toggleId = this.selectedTab.toggleId
            toggleGroup?.findViewById<View>(toggleId)?.performClick()
        }
    }

    override fun onImageLoaded() {
    }

    companion object {

    }
}
