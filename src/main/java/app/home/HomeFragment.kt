/*
 * Shows the home list in a RecyclerView through HomeAdapter and opens every deeper screen as a
 * tagged child fragment in R.id.home_child_container. Data comes from the navigator's AppState:
 * onViewCreated subscribes render to it and onDestroyView unsubscribes. A pinned toolbar fades in
 * as the list scrolls. Each time its visibility crosses the threshold, or the child back stack
 * changes, MainActivity reapplies the toolbar through onCreateToolbar, which takes its title and
 * menu from the shown child's ToolbarContent. List callbacks either dispatch Action.OpenUrlAction
 * with a DeepLink and log an analytics event, or push a child fragment through showChildFragment.
 */
package app.home

import androidx.appcompat.app.ActionBar
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import admission.AdmissionFragment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.forEach
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.UserAccountFragment2
import app.analytics.BannerUrlOpenEvent
import app.analytics.HeadlineUrlOpenEvent
import app.analytics.NewsUrlOpenEvent
import app.analytics.SocialBannerUrlOpenEvent
import app.analytics.SpecialNewsUrlOpenEvent
import app.analytics.SponsorBannerUrlOpenEvent
import app.analytics.addBadge
import app.context.util.parseUri
import app.analytics.removeBadge
import app.analytics.tintMenuItem
import app.carousel.MerchDetailFragment
import app.carousel.MerchesFragment
import app.mypage.MyPageFragment
import alvato.AlvatoFragment
import app.context.util.MainActivity
import app.context.util.NavigationHost
import app.context.util.ToolbarContent
import app.context.util.dpToPx
import app.context.util.store
import app.context.util.drawableByName
import app.context.util.logEvent as logFirebaseEvent
import app.context.util.openPlayer
import app.databinding.HomeBinding as FragmentHomeBinding
import app.dispatch2.MainThreadRunnable
import app.extensions.indexOfFirstOrNull
/* Left out for now (see README): no app.extensions.setTitle; ActionBar's own setTitle serves the call
import app.extensions.setTitle
*/
import app.extensions.tintDrawable
import help.rows.HelpListFragment
import app.helpers.addFragment
import app.helpers.getZenvatorApplication
import app.helpers.getNavigator
import app.helpers.openUri
import app.lineup.Destination
import app.lineup.LinkTarget
import medialist.MediaListFragment
import app.news.NewsDetailFragment
import app.news.NewsListFragment
import app.news.SpecialNewsDetailFragment
import app.news2.NoticeBoardFragment
import app.notifications.NotificationsFragment
import app.redux.Subscription
import app.ui.zenvator.DividerSkipDecoration
import app.user.list.UserListFragment
import com.galtatro.R
import com.solbevia.zenvator.model.Banner
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.DeepLink.DeepLinkOpener
import com.solbevia.zenvator.model.Headline
import com.solbevia.zenvator.model.Home
import com.solbevia.zenvator.model.HomeItem
import com.solbevia.zenvator.model.HomeMenuItem
import com.solbevia.zenvator.model.Media
import com.solbevia.zenvator.model.MerchItem
import com.solbevia.zenvator.model.News
import com.solbevia.zenvator.model.SocialMediaAccount
import com.solbevia.zenvator.model.SpecialNews
import com.solbevia.zenvator.model.Sponsor
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState

/**
 * The fragment is its own listener in three places: the pinned toolbar's menu-click listener, its
 * child manager's back-stack listener, and the HomeListener handed to HomeAdapter.
 */
class HomeFragment : Fragment(), NavigationHost, Toolbar.OnMenuItemClickListener, HomeListener, FragmentManager.OnBackStackChangedListener {
    lateinit var recyclerView: RecyclerView
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Holds the tinted "notifications" drawable, which serves both as the pinned toolbar's
     * navigation icon and as the anchor for the unread badge.
     */
    var navigationIcon: Drawable? = null
    /**
     * Holds the badge currently attached, so updateNotificationBadge can remove it before adding a
     * new one.
     */
    var toolbarTint: com.google.android.material.badge.BadgeDrawable? = null

    /**
     * Kept so the subscription can be dropped in onDestroyView and before onViewCreated subscribes
     * again.
     */
    var subscription: Subscription? = null
    /**
     * Stored negated: after a 150px scroll it holds -150, and updatePinnedToolbar negates it back.
     */
    var scrollOffset: Int = 0
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var pinnedToolbar: Toolbar

    /**
     * Uses the same 0.2 cut-off that updatePinnedToolbar uses for VISIBLE, so comparing its value
     * before and after an update shows whether the toolbar crossed that line.
     */
    val visiblePinnedToolbar: Toolbar?
        get() {
            if (pinnedToolbar.alpha > 0.2) {
                return pinnedToolbar
            }
            return null
        }

    /**
     * Pops one child screen per back press; returning false leaves the press to the caller once no
     * child entries remain.
     */
    override fun handleBack(): Boolean {
        if (this.childFragmentManager.backStackEntryCount > 0) {
            this.childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    /**
     * Reports 0 while a child fragment fills the container and 4 otherwise; isAdded is checked
     * first, so a detached fragment reports 4 without querying its child manager.
     */
    override val backStackDepth: Int get() {
        if (isAdded && childFragmentManager.findFragmentById(R.id.home_child_container) != null) {
            return 0
        }
        return 4
    }

    /**
     * Runs on every child push or pop, so the title and up arrow follow the screen now on top.
     */
    override fun onBackStackChanged() {
        context?.let {
            if (it is MainActivity)
                it.applyToolbarFor(this)
        }
    }

    /**
     * With a child shown, the title comes from its ToolbarContent.title2 (null when the child does
     * not implement it) and the up arrow is enabled with the theme's default indicator. Otherwise
     * the bar gets an empty title and no arrow.
     */
    override fun onCreateToolbar(builder: ActionBar, inflater: LayoutInflater) {
        if (isAdded && childFragmentManager.findFragmentById(R.id.home_child_container) != null) {
            val fragment = childFragmentManager.findFragmentById(R.id.home_child_container)
            val toolbarContent = fragment as? ToolbarContent
            builder.setTitle(toolbarContent?.title2)
            builder.setHomeAsUpIndicator(null)
            builder.setDisplayHomeAsUpEnabled(true)
        } else {
            builder.setTitle("")
            builder.setDisplayHomeAsUpEnabled(false)
        }

        // Forces onPrepareOptionsMenu to run again, so item visibility matches the child just
        // shown or removed.
        activity?.invalidateOptionsMenu()

        updatePinnedToolbar()
    }

    /**
     * Every item is inflated here; onPrepareOptionsMenu decides which of them are visible.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actions, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentHomeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        // Without a navigator the state is null, and the binding receives null colors, drawables
        // and strings.
        val context = getNavigator()?.state as AppState?
        binding.setColors(context?.colors)
        binding.setDrawables(context?.drawables)
        binding.setStrings(context?.strings)

        val v = binding.root

        pinnedToolbar = v.findViewById(R.id.home_pinned_toolbar)
        recyclerView = v.findViewById(R.id.home_recycler_view)

        pinnedToolbar.inflateMenu(R.menu.option_home_pinned)
        pinnedToolbar.setOnMenuItemClickListener(this)
        // Tapping the navigation icon (the notifications drawable) opens the activity's drawer.
        pinnedToolbar.setNavigationOnClickListener { pinnedToolbar.context?.let { (pinnedToolbar.context as MainActivity).showDrawer() } }

        childFragmentManager.addOnBackStackChangedListener(this)

        // Without this the fragment receives no onCreateOptionsMenu, onPrepareOptionsMenu or
        // onOptionsItemSelected calls.
        setHasOptionsMenu(true)

        // Must follow inflateMenu, because setup tints the items that inflateMenu created.
        setupPinnedToolbar()
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        // Cleared so the unsubscribe in onViewCreated does not act on a subscription that has
        // already ended.
        subscription = null
    }

    /**
     * Also rerun on a Login event. If the "notifications" drawable cannot be found, the toolbar's
     * navigation icon is set to null.
     */
    fun setupPinnedToolbar() {
        pinnedToolbar.menu.forEach {
            it.tintMenuItem(requireContext(), "navigationBarTint")
        }
        val ctx = context
        navigationIcon = ctx?.drawableByName("notifications")
        if (navigationIcon != null) {
            navigationIcon?.tintDrawable(context, "navigationBarTint")
        }
        pinnedToolbar.navigationIcon = navigationIcon
    }

    /**
     * Every item on the pinned toolbar opens settings; the clicked item is not inspected.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        showChildFragment(SettingsFragment(), "settings")
        return true
    }

    /**
     * The chrome action looks up detail fragments by the tags showChildFragment registered. If
     * both tags are present, both URLs are opened. The account and edit actions still report the
     * item as handled when the activity is not a MainActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_help -> {
                showChildFragment(HelpListFragment(), "help_list")
                return true
            }
            R.id.menu_chrome -> {
                (this.childFragmentManager.findFragmentByTag("news_detail") as? NewsDetailFragment)?.let { fragment ->
                    (fragment.cachedNews ?: fragment.news)?.let { news ->
                        fragment.context?.logFirebaseEvent(NewsUrlOpenEvent(news))
                        // cachedNews takes precedence over news; if both are null, nothing is
                        // logged or opened.
                        fragment.openUri(news.url?.parseUri())
                    }
                }

                (this.childFragmentManager.findFragmentByTag("special_news_detail") as? SpecialNewsDetailFragment)?.let {
                    // overrideNews takes precedence over initialNews; when both are null,
                    // return@let skips logging and opening.
                    val news = (it.overrideNews ?: it.initialNews) ?: return@let
                    it.context?.logFirebaseEvent(SpecialNewsUrlOpenEvent(news))
                    it.openUri(news.url?.parseUri())
                }
                return true
            }
            R.id.menu_user_account -> {
                val activity = this.activity as? MainActivity ?: return true
                activity.showOverlay(UserAccountFragment2())
                return true
            }
            R.id.menu_user_edit -> {
                val activity = this.activity as? MainActivity ?: return true
                activity.showUserEdit()
                return true
            }
            else -> return false
        }
    }

    /**
     * Each item is tinted with "colorPrimary". All eight known items are then hidden, and only the
     * one named by the child's menuResId is shown again, so with no child, or a child that is not
     * ToolbarContent, every item stays hidden.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        (0 until menu.size()).forEach {
            menu[it].tintMenuItem(requireContext(), "colorPrimary")
        }

        val fragment = childFragmentManager.findFragmentById(R.id.home_child_container)

        val toolbarContent = fragment as? ToolbarContent
        menu.findItem(R.id.menu_chrome).isVisible = false
        menu.findItem(R.id.menu_help).isVisible = false
        menu.findItem(R.id.menu_search).isVisible = false
        menu.findItem(R.id.menu_settings).isVisible = false
        menu.findItem(R.id.menu_cart).isVisible = false
        menu.findItem(R.id.menu_signout).isVisible = false
        menu.findItem(R.id.menu_user_account).isVisible = false
        menu.findItem(R.id.menu_user_edit).isVisible = false
        toolbarContent?.menuResId?.let {
            menu.findItem(it).isVisible = true
        }
        getZenvatorApplication(this)
        val isHome = toolbarContent is MerchesFragment
    }

    override fun onResume() {
        super.onResume()
        // Posting to the main looper makes MainThreadRunnable run after onResume returns, not
        // inside it.
        handler.post(MainThreadRunnable(this))
    }

    /**
     * Dismiss rebuilds the adapter's items from the current home's non-empty items and redraws the
     * whole list; if no home is in state it returns and the list stays as it was. Login rebuilds
     * the toolbar icons, Hide and Disable refresh the badge, and other events are ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Dismiss -> {
                val adapter = (recyclerView.adapter as? HomeAdapter)
                if (adapter != null) {
                    val home = (getNavigator()?.state as AppState?)?.home ?: return
                    adapter.also {
                        it.home = home
                        it.items.apply {
                            clear()
                            addAll(home.getNonEmptyItems())
                        }
                    }.notifyDataSetChanged()
                }
            }
            is AppEvent.Login -> {
                setupPinnedToolbar()
            }
            is AppEvent.Hide -> updateNotificationBadge()
            is AppEvent.Disable -> updateNotificationBadge()
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dropping any earlier subscription first keeps a recreated view from receiving each event
        // twice.
        subscription?.unsubscribe()
        subscription = getNavigator()?.subscribe(::render)

        // Without a context the method returns before the layout manager is created.
        val context = context ?: return

        val padding = 1
        recyclerView.setHasFixedSize(true)
        val divider = DividerSkipDecoration(context, padding)
        (context.store?.state as AppState?)?.colors?.resolveColor("windowBackgroundTint", context)?.let {
            val shape = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(it, it))
            shape.setSize(context.dpToPx(5f).toInt(), context.dpToPx(5f).toInt())
            divider.setDrawable(shape)
        }
        recyclerView.addItemDecoration(divider)
        this.layoutManager = LinearLayoutManager(view.context)
        this.recyclerView.layoutManager = this.layoutManager
        // Falls back to Home.createEmpty() when state has no home yet; later Dismiss events fill
        // the list in.
        this.recyclerView.adapter = HomeAdapter(this.home ?: Home.createEmpty(), 0, this)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Each scroll re-reads the absolute offset rather than summing dy, so the value
                // cannot drift.
                scrollOffset = -recyclerView.computeVerticalScrollOffset()
                updatePinnedToolbar()
            }
        })
    }

    /**
     * Read from navigator state on every access, never cached.
     */
    val home: Home?
        get() = (getNavigator()?.state as AppState?)?.home

    /**
     * Without a context the link is stored in pendingLink and nothing opens. Only InternalApp
     * targets are handled: each Destination maps to one child fragment and tag, while Refresh and
     * unlisted destinations do nothing.
     */
    override fun showUrl(link: DeepLink) {
        val ctx = context
        if (ctx == null) {
            pendingLink = link
            return
        }
        val r = link.resolveRoute(ctx) as? LinkTarget.InternalApp ?: return
        when (r.link) {
            is Destination.Refresh -> {
                return
            }
            is Destination.Top -> {
                showChildFragment(NewsListFragment(), "news_list")
            }
            is Destination.News -> {
                // The detail screen receives a News built from the id alone.
                showChildFragment(NewsDetailFragment().also { it.withNews(News(r.link.id)) }, "news_detail")
            }
            is Destination.Notice2 -> {
                showChildFragment(SpecialNewsDetailFragment(), "special_news_detail")
            }
            is Destination.Settings -> showChildFragment(MerchesFragment(), "merches")
            is Destination.Merch -> showChildFragment(MerchDetailFragment().also {
                // The merch id travels in the arguments under "merch_item_id".
                it.arguments = Bundle().apply { putInt("merch_item_id", r.link.id) }
            }, "merch_detail")
            is Destination.Login -> showChildFragment(AlvatoFragment(), "alvato")
            is Destination.Logout -> showChildFragment(NoticeBoardFragment(), "notice_board")
            is Destination.Info -> showChildFragment(InfoFragment(), "info")
            // my page: the user's tickets, from the home menu and headlines
            is Destination.Program -> showChildFragment(MyPageFragment(), "my_page")
            is Destination.Menu2 -> {
                showChildFragment(NotificationsFragment(), "notifications")
            }
            is Destination.Reset -> showChildFragment(SettingsFragment(), "settings")
            is Destination.UserList -> {
                showChildFragment(UserListFragment().also {
                    val userListId = r.link.id
                    it.arguments = Bundle().also {
                        // Stored with putParcelable, so the id here is a Parcelable, not an Int.
                        it.putParcelable("user_list_id", userListId)
                    }
                }, "user_list")
            }
            // admission: the registration rows and their completion
            is Destination.Welcome -> showChildFragment(AdmissionFragment(), "admission")
            else -> Unit
        }
    }

    /**
     * These HomeListener callbacks each push one fixed child screen, whatever their names suggest.
     */
    override fun onOpenSettings() {
        showChildFragment(NotificationsFragment(), "notifications")
    }

    override fun onDismiss() {
        showChildFragment(MerchesFragment(), "merches")
    }

    override fun onShowAll() {
        showChildFragment(NewsListFragment(), "news_list")
    }

    override fun onBackPressed() {
        showChildFragment(AlvatoFragment(), "alvato")
    }

    override fun onReload() {
        showChildFragment(NoticeBoardFragment(), "notice_board")
    }

    /**
     * A set url always wins and opens in the browser. Otherwise "merch" opens the list only when
     * home has merches, and falls back to the item's resolved URL when it has none. A null or
     * blank resolved URL does nothing.
     */
    override fun onHomeMenuClicked(item: HomeMenuItem) {
        val ctx = context ?: return
        val url = item.url
        if (url != null) {
            getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(url, DeepLinkOpener.BROWSER)))
            return
        }

        when (item.name) {
            "info" -> showChildFragment(InfoFragment(), "info")
            "merch" -> {
                if (home?.getMerches()?.isNotEmpty() == true) {
                    showChildFragment(MerchesFragment(), "merches")
                } else {
                    val label = item.resolveUrl(ctx)
                    if (label?.isNotBlank() == true) {
                        openUri(item.resolveUrl(ctx)?.parseUri())
                    }
                }
            }
            else -> {
                val label = item.resolveUrl(ctx)
                if (label?.isNotBlank() == true) {
                    openUri(item.resolveUrl(ctx)?.parseUri())
                }
            }
        }
    }

    /**
     * Banners open with the SYSTEM opener. The dispatch happens even without a context; only the
     * logging needs one.
     */
    override fun onBannerClicked(banner: Banner) {
        val navigator = getNavigator()
        navigator?.dispatch(Action.OpenUrlAction(DeepLink(banner.url, DeepLinkOpener.SYSTEM)))
        context?.logFirebaseEvent(BannerUrlOpenEvent(banner))
    }

    /**
     * When both content and summary are null or empty there is nothing to show in the app, so the
     * URL goes to the browser instead; a missing URL is sent as an empty string.
     */
    override fun onNewsClicked(news: News) {
        if (news.content.isNullOrEmpty() && news.summary.isNullOrEmpty()) {
            getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(news.url ?: "", DeepLinkOpener.BROWSER)))
            val context = context ?: return
            context.logFirebaseEvent(NewsUrlOpenEvent(news))
            return
        }
        showChildFragment(NewsDetailFragment().also { it.withNews(news) }, "news_detail")
    }

    override fun onHeadlineClicked(headline: Headline) {
        getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(headline.url ?: "", DeepLinkOpener.BROWSER)))
        context?.logFirebaseEvent(HeadlineUrlOpenEvent(headline))
    }

    /**
     * Content takes precedence over URL. With content the detail screen opens. Without content but
     * with a URL, the browser opens and the event is logged. With neither, the detail screen still
     * opens.
     */
    override fun onSpecialNewsClicked(notice: SpecialNews) {
        val url = notice.url
        if (!(notice.content.isNullOrEmpty())) {
            showChildFragment(SpecialNewsDetailFragment(), "special_news_detail")
            return
        }
        if (url != null) {
            getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(url, DeepLinkOpener.BROWSER)))
            val context = context ?: return
            context.logFirebaseEvent(SpecialNewsUrlOpenEvent(notice))
        } else {
            showChildFragment(SpecialNewsDetailFragment(), "special_news_detail")
        }

    }

    override fun onSponsorClicked(sponsor: Sponsor) {
        getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(sponsor.url, DeepLinkOpener.SYSTEM)))
        context?.logFirebaseEvent(SponsorBannerUrlOpenEvent(sponsor))
    }

    /**
     * Builds a path such as "merches/42"; if fromPath returns null, nothing is dispatched.
     */
    override fun onMerchItemClicked(item: MerchItem) {
        DeepLink.fromPath("merches/${item.id}", requireContext())
            ?.also { link ->
                getNavigator()?.dispatch(Action.OpenUrlAction(link))
            }
    }

    override fun onSocialMediaAccountClicked(account: SocialMediaAccount) {
        getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(account.url ?: "", DeepLinkOpener.SYSTEM)))
        context?.logFirebaseEvent(SocialBannerUrlOpenEvent(account))
    }

    /**
     * A media item without a primary video passes a null Uri to openPlayer.
     */
    override fun onMediaClicked(item: Media) {
        val activity = activity ?: return
        activity.openPlayer(item.primaryVideo?.value?.parseUri())
    }

    override fun onRefresh() {
        showChildFragment(MediaListFragment(), "media_list")

    }

    /**
     * Every child screen goes through here. The tags it registers are what onOptionsItemSelected
     * later looks up by findFragmentByTag.
     */
    override fun showChildFragment(fragment: Fragment, tag: String) {
        this@HomeFragment.addFragment(R.id.home_child_container, fragment, tag)
    }

    val handler = Handler(Looper.getMainLooper())
    /**
     * Set by showUrl when a link arrives with no context attached.
     */
    var pendingLink: DeepLink? = null

    // Fades the pinned toolbar in once the list has scrolled past the header.
    fun updatePinnedToolbar() {
        // onCreateToolbar can call this while no view exists; this guard keeps the lateinit views
        // untouched then.
        if (view == null) {
            return
        }
        val context = (context ?: return)
        val height = context.dpToPx(300f).toInt()
        // Factor is the scrolled distance over 300dp. At 2.625 density the height is 787px: a
        // 393px scroll gives about 0.5 (visible, half opaque), while a 100px scroll gives about
        // 0.13 (invisible).
        var factor = -scrollOffset.toFloat() / height
        // Once the first row has left the screen the offset no longer matters and the toolbar is
        // fully shown.
        if (layoutManager.findFirstVisibleItemPosition() != 0) {
            factor = 1f
        }
        val visiblePrevious = visiblePinnedToolbar
        pinnedToolbar.visibility = if (factor > 0.2) View.VISIBLE else View.INVISIBLE
        pinnedToolbar.alpha = factor
        val visibleCurrent = visiblePinnedToolbar
        // The toolbar is reapplied only on a crossing. The reapply runs onCreateToolbar, which
        // calls this method again, but that second call finds no crossing, so the two do not loop.
        if (visiblePrevious != visibleCurrent && context is MainActivity) {
            context.applyToolbarFor(this)
        }
    }

    fun updateNotificationBadge() {
        // A missing state counts as 0 unread.
        val count = (getNavigator()?.state as AppState?)?.unreadNotificationCount ?: 0
        // The old badge is removed before a new one is added, so repeated updates never stack
        // badges.
        pinnedToolbar.removeBadge(toolbarTint, navigationIcon)
        toolbarTint = pinnedToolbar.addBadge(0, navigationIcon)
        toolbarTint?.setVisible(count > 0)
        toolbarTint?.setNumber(count)

        (recyclerView.adapter as? HomeAdapter)?.also {
            // The adapter gets the unread count in spanCount, and only the Menus row, if the list
            // has one, is redrawn.
            it.spanCount = count
            it.items.indexOfFirstOrNull { item -> item is HomeItem.Menus }?.let { index ->
                it.notifyItemChanged(index)
            }
        }

    }

    companion object
}
