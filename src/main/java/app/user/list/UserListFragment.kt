/*
 * Shows the users of one list id in a swipe-to-refresh RecyclerView and drives loading through a
 * navigator that both dispatches actions and publishes events with state. Creating the view and
 * pulling to refresh dispatch FetchUsers. Reaching the end of the list dispatches FetchNextUsers.
 * A Fetched event for this fragment's id rebuilds the items list in place. The same items list is
 * handed to UserListAdapter, so changes are followed by notifyDataSetChanged. The calls depend on
 * lifecycle order: onCreateView finds the views, onViewCreated subscribes, installs the layout
 * manager and adapter and reads the list id, and onStart attaches the scroll listener, which needs
 * that layout manager.
 */
package app.user.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.context.util.NavigationHost
import app.context.util.ToolbarContent
import app.context.util.colorByName
import app.context.util.dividerDrawable
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.lineup.Timetable2
import app.profile.UserDetailFragment
import app.databinding.RecyclerSwipeRefreshBinding
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.EndReachedScrollListener
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.UserListAction
import app.store2.UserListEffect
import app.redux.Subscription

class UserListFragment : Fragment(), ToolbarContent, SwipeRefreshLayout.OnRefreshListener, HelpListItem {

    private lateinit var recyclerView: RecyclerView
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Starts as OverviewTimetable and is replaced from the "user_list_id" argument in
     * onViewCreated, before the first fetch.
     */
    private lateinit var userListId: Timetable2

    /**
     * Never reassigned, because the adapter keeps this exact instance.
     */
    private val items = ArrayList<UserListItem>()

    /**
     * Held so that it can be cancelled when the view is destroyed or subscribed again.
     */
    private var subscription: Subscription? = null

    init {
        userListId = Timetable2.OverviewTimetable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<RecyclerSwipeRefreshBinding>(
                inflater, R.layout.fragment_user_list, container, false)
        binding.colors = getNavigator(this)?.state?.colors
        val rootView = binding.root
        // Without an activity it returns before the recycler view and refresh layout are looked
        // up, so those lateinit fields stay unassigned.
        if( activity == null ) {
            return rootView
        }

        recyclerView = rootView.findViewById(R.id.user_list_recycler_view)
        swipeRefreshLayout = rootView.findViewById(R.id.user_list_swipe_refresh_layout)
        // Falls back to 0 when the theme colour cannot be found, and the same colour fills all
        // three slots of the spinner scheme.
        val primaryColor = rootView.context.colorByName("colorPrimary") ?: 0
        swipeRefreshLayout.setColorSchemeColors( primaryColor, primaryColor, primaryColor)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops store events from reaching views that belong to a destroyed view hierarchy.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onStart() {
        super.onStart()

        // Removes any listener left from an earlier start, so at most one is attached.
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }

        // If the layout manager is missing or is not a LinearLayoutManager, no paging listener is
        // attached.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // The callback reads userListId when it fires, so it uses the id set from the arguments.
        val scrollListener = EndReachedScrollListener(layoutManager) {
            getNavigator(this)?.dispatch(Action.UserListAction(
                    UserListAction.FetchNextUsers(userListId)))
        }
        recyclerView.addOnScrollListener(scrollListener)
        this.scrollListener = scrollListener
    }

    override fun onStop() {
        super.onStop()
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        scrollListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancels any earlier subscription before a new one is made, so a re-created view does not
        // get events twice.
        subscription?.unsubscribe()
        subscription = getNavigator(this)?.subscribe { event, state ->
            when(event) {
                is AppEvent.UserList -> {
                    when(event.userList) {
                        is UserListEffect.Fetched -> {
                            // The list is rebuilt only when state holds an entry for the event's
                            // id and that id equals this fragment's id. Events for other lists
                            // leave the items untouched.
                            state.userList.userListOf[event.userList.id]?.takeIf { event.userList.id == userListId }?.let {
                                items.clear()
                                // Followees come before users, so 2 followees and 3 users make 5
                                // rows, with the followees at positions 0 and 1.
                                items.addAll(it.followees.map { UserListItem.Followee(it) })
                                items.addAll(it.users.map { UserListItem.User(it) })
                                recyclerView.adapter?.notifyDataSetChanged()
                                swipeRefreshLayout.isRefreshing = false
                            }
                            // Runs whether or not the event matched, so the spinner stops for any
                            // finished fetch.
                            swipeRefreshLayout.isRefreshing = false
                        }
                        is UserListEffect.Fetching -> {
                            swipeRefreshLayout.isRefreshing = true
                        }
                        is UserListEffect.FailedToFetch -> {
                            swipeRefreshLayout.isRefreshing = false
                        }
                    }
                }
                else -> Unit
            }
        }

        val layoutManager = LinearLayoutManager(view.context)
        val adapter = UserListAdapter(items, this)
        recyclerView.setHasFixedSize(false)
        // The divider decoration is added only when the context supplies a divider drawable.
        recyclerView.context.dividerDrawable()?.let {
            val decoration = DividerSkipDecoration(recyclerView.context, LinearLayoutManager.VERTICAL)
            decoration.setDrawable(it)
            recyclerView.addItemDecoration(decoration)
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(this)

        arguments?.getParcelable<Timetable2>("user_list_id")?.let {
            userListId = it
        }

        // Runs after the argument is read, so the first fetch uses the final list id.
        loadUserList()
    }

    override fun onRefresh() {
        // Pull to refresh fetches the list again from its start with FetchUsers, not the next
        // page.
        loadUserList()
    }

    override val menuResId: Int? get() = R.id.menu_user_edit

    override val title2: String get() {
        // Uses an empty title when the string value is missing.
        return getStringValue("user_list_title") ?: ""
    }

    /**
     * Passes the PublicUser to the detail fragment under "user_profile_id". Nothing happens unless
     * the parent fragment is a NavigationHost.
     */
    override fun onUserClick(userListItem: UserListItem) {
        val fragment = UserDetailFragment()
        val user = userListItem.getUser()
        val args = Bundle()
        args.putParcelable("user_profile_id", user)
        fragment.arguments = args

        val list = parentFragment as? NavigationHost
        list?.showChildFragment(fragment, "user_detail")
    }

    override fun onUsernameClick(userListItem: UserListItem) {
        // Users without an Instagram URL are ignored, and the link is opened with the SYSTEM
        // opener.
        val url = userListItem.getUser().instagramUrl ?: return
        getNavigator(this)?.dispatch(Action.OpenUrlAction(DeepLink(url, DeepLink.DeepLinkOpener.SYSTEM)))
    }

    /**
     * The primary, secondary and tertiary identities map to Twitter, Spotify and Facebook. Each
     * click does nothing when that identity or its URL is missing.
     */
    override fun onPrimaryIdentityClick(userListItem: UserListItem) {
        val url = userListItem.getUser().findTwitterIdentity()?.url ?: return
        getNavigator(this)?.dispatch(Action.OpenUrlAction(DeepLink(url, DeepLink.DeepLinkOpener.SYSTEM)))
    }

    override fun onSecondaryIdentityClick(userListItem: UserListItem) {
        val url = userListItem.getUser().findSpotifyIdentity()?.url ?: return
        getNavigator(this)?.dispatch(Action.OpenUrlAction(DeepLink(url, DeepLink.DeepLinkOpener.SYSTEM)))
    }

    override fun onTertiaryIdentityClick(userListItem: UserListItem) {
        val url = userListItem.getUser().findFacebookIdentity()?.url ?: return
        getNavigator(this)?.dispatch(Action.OpenUrlAction(DeepLink(url, DeepLink.DeepLinkOpener.SYSTEM)))
    }

    /**
     * Does nothing if no navigator can be found for this fragment.
     */
    private fun loadUserList() {
        getNavigator(this)?.dispatch(Action.UserListAction(
                UserListAction.FetchUsers(userListId)))
    }
}
