/*
 * Shows a user's profile as a RecyclerView of UserDetailItem rows inside a swipe-to-refresh
 * layout. onCreateView binds the views. onViewCreated then subscribes to navigator events, reads
 * the user from the arguments, wires an adapter over the shared items list and starts an artist
 * fetch through the artist API. Navigator events either redraw the artist rows after a like change
 * or rebuild the whole list from the state user. Row clicks come back through UserDetailListener
 * to open artist details, the edit screen or social links. The navigator subscription and the
 * fetch disposables are both released in onDestroyView.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.artist.detail.ArtistDetailFragment
import app.bus.EventBus
import app.context.util.MainActivity
import app.context.util.NavigationHost
import app.context.util.ToolbarContent
import app.context.util.dividerDrawable
import app.context.util.stringByName
import app.databinding.FragmentUserDetailBinding
import app.dispatch.TaskDispatcher
import app.helpers.getNavigator
import app.lineup.CallbackAdapter
import app.lineup.LineupItem as LineupEntry
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.rx.applySchedulers
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.internal.functions.Functions as RxSchedulers
import app.redux.Subscription
import app.ui.zenvator.DividerSkipDecoration
import com.galtatro.R
import com.solbevia.zenvator.model.Artist
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.PublicUser
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.SideEffect

open class UserDetailFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, ToolbarContent, UserDetailListener {

    companion object {
        /**
         * Argument key under which readArguments expects the PublicUser parcelable.
         */
        private const val KEY_USER = "user_profile_id"
    }

    /**
     * Both lateinit views are assigned in onCreateView, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    private var subscription: Subscription? = null
    private var disposables: CompositeDisposable? = null
    protected var user: PublicUser? = null
    /**
     * This same list instance is handed to UserDetailAdapter, so buildItems clears and refills it
     * in place, and callers notify the adapter afterwards.
     */
    private val items: MutableList<UserDetailItem> = ArrayList()
    /**
     * Source for the artist rows in buildItems; only artists whose id resolves to a lineup entry
     * produce a row.
     */
    var artists: ArrayList<Artist> = arrayListOf()
    /**
     * With MY_PROFILE, profile-change events rebuild the list from the state user even when the
     * ids differ.
     */
    internal var profileMode: ProfileTarget = ProfileTarget.USER

    override val menuResId: Int? get() {
        return super.menuResId
    }

    override val title2: String get() {
        // Looks up the title string resource by name and yields an empty string while the fragment
        // has no context.
        return context?.stringByName("user_detail_title").orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding: FragmentUserDetailBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_user_detail, container, false)
        // Without a navigator, the binding's colors variable is set to null.
        val appState = getNavigator()?.state
        binding.colors = appState?.colors

        swipeRefreshLayout = binding.root.findViewById(R.id.user_detail_swipe_refresh_layout)
        recyclerView = binding.root.findViewById(R.id.user_detail_recycler_view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the subscription and the fetch here stops callbacks from notifying an adapter
        // whose view is gone; nulling the fields lets onViewCreated and fetchArtists start fresh.
        subscription?.unsubscribe()
        subscription = null
        disposables?.let { EventBus.dispose(it) }
        disposables = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so that a re-created view never receives duplicate
        // callbacks.
        subscription?.unsubscribe()
        subscription = getNavigator()?.subscribe { callback, state ->
            when (callback) {
                is AppEvent.Lineup -> {
                    // A like change refreshes every artist row
                    if (callback.lineup is SideEffect.LikedChanged) {
                        items.forEachIndexed { i, item ->
                            when (item) {
                                is UserDetailItem.ArtistItem -> {
                                    // Index i in items is passed as the adapter position, so
                                    // header and edit rows are not redrawn.
                                    recyclerView.adapter?.notifyItemChanged(i)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
                is AppEvent.Continue,
                AppEvent.Enable,
                AppEvent.Back,
                AppEvent.Cancel -> {
                    // プロフィール更新
                    if (user?.id == state.user.id || profileMode == ProfileTarget.MY_PROFILE) {
                        // Reached for Continue, matched by type, or for Enable, Back or Cancel,
                        // matched by equality. The state user is copied into a fresh PublicUser
                        // whose profiles is set to null.
                        user = state.user.run {
                            PublicUser(
                                id = id,
                                displayName = displayName,
                                image = image,
                                statusText = statusText,
                                identities = identities,
                                profiles = null
                            )
                        }
                        // user was just assigned a non-null value, so the !! holds; the whole
                        // list, including the artist rows built from the current artists, is
                        // rebuilt and redrawn.
                        buildItems(user!!)
                        recyclerView.adapter?.notifyDataSetChanged()
                    }
                }
                else -> {
                }
            }
        }
        // Must run before fetchArtists, which reads user; the navigator subscription above is
        // already active before user is assigned here.
        readArguments()
        val layoutManager = LinearLayoutManager(view.context)
        val adapter = UserDetailAdapter(items = items, clickListener = this)
        // Fixed size tells RecyclerView that content changes do not alter its own size.
        recyclerView.setHasFixedSize(true)
        val dividerItemDecoration = DividerSkipDecoration(recyclerView.context, LinearLayoutManager.VERTICAL)
        // The context's divider drawable replaces the decoration's default only when
        // dividerDrawable returns non-null.
        recyclerView.context.dividerDrawable()?.let { drawable -> dividerItemDecoration.setDrawable(drawable) }
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // A pull-to-refresh repeats the same fetch as the initial load.
        swipeRefreshLayout.setOnRefreshListener(this)
        fetchArtists()
    }

    override fun onRefresh() {
        fetchArtists()
    }

    /**
     * Each call passes the previous CompositeDisposable to EventBus.dispose before creating a new
     * one. With no API or no user, the placeholder EmptyDisposable.NEVER is added instead and
     * nothing is requested.
     */
    private fun fetchArtists() {
        disposables?.let { EventBus.dispose(it) }
        disposables = CompositeDisposable()
        var d: Disposable = EmptyDisposable.NEVER
        val state = getNavigator()?.state
        val injector = state?.api
        val user = this.user
        if (injector != null && user != null) {
            // Results go to CallbackAdapter and errors go to TaskDispatcher, both built with this
            // fragment; completion and onSubscribe use no-op callbacks.
            d = injector.artistApi
                .getUserArtists(user.id).toObservable()
                .applySchedulers()
                .subscribe(CallbackAdapter(this, user),
                    TaskDispatcher(this),
                    RxSchedulers.EMPTY_ACTION,
                    RxSchedulers.emptyConsumer())
        }
        // disposables was assigned just above, so the !! cannot fail.
        disposables!!.add(d)
    }

    /**
     * Open so that subclasses can supply the user another way; a missing argument leaves user
     * null, and fetchArtists then requests nothing.
     */
    protected open fun readArguments() {
        user = arguments?.getParcelable(KEY_USER)
    }

    /**
     * Rebuilds items in display order: the header, then an edit row only when user.id equals the
     * state user's id, then a section header whenever artists is non-empty, then one row per
     * resolvable artist. For example, three artists where one has no lineup entry give Header,
     * ArtistHeaderItem and two ArtistItem rows for someone else's profile. The section header
     * stays even if no artist resolves.
     */
    fun buildItems(user: PublicUser) {
        items.clear()
        items.add(UserDetailItem.Header(user))
        when (user.id) {
            getNavigator()?.state?.user?.id -> {
                items.add(UserDetailItem.EditItem)
            }
            else -> {
                // no-op
            }
        }

        if (artists.isNotEmpty()) {
            items.add(UserDetailItem.ArtistHeaderItem)
        }
        val entries = artists
            .mapNotNull { a -> a?.id?.let { getNavigator()?.state?.lineup?.getLineup(it) } }
        items.addAll(entries.map { UserDetailItem.ArtistItem(value = it) })
    }

    override fun onEditClick() {
        (activity as? MainActivity)?.showUserEdit()
    }

    /**
     * The entry's artistId goes under the timetable_id key. The fragment is shown by this fragment
     * when it is itself a NavigationHost, otherwise by its parent; with neither, the click does
     * nothing.
     */
    override fun openArtist(artist: LineupEntry) {
        val fragment = ArtistDetailFragment()
        val args = Bundle()
        args.putInt("timetable_id", artist.artistId)
        fragment.arguments = args
        val navigator = if (this is NavigationHost) {
            this as NavigationHost
        } else {
            parentFragment as? NavigationHost
        }
        navigator?.showChildFragment(fragment, "artist_detail")
    }

    override fun onArtistLike(artist: LineupEntry) {
    }

    /**
     * Each social opener returns silently when the user or that identity's URL is missing;
     * otherwise it dispatches an OpenUrlAction whose default opener is SYSTEM.
     */
    override fun openSpotify() {
        val spotify = user?.findSpotifyIdentity()?.url ?: return
        getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(url = spotify, defaultOpener = DeepLink.DeepLinkOpener.SYSTEM)))
    }

    override fun openFacebook() {
        val facebook = user?.findFacebookIdentity()?.url ?: return
        getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(url = facebook, defaultOpener = DeepLink.DeepLinkOpener.SYSTEM)))
    }

    override fun openTwitter() {
        val twitter = user?.findTwitterIdentity()?.url ?: return
        getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(url = twitter, defaultOpener = DeepLink.DeepLinkOpener.SYSTEM)))
    }

    override fun openInstagram() {
        // Instagram reads a URL property of the user directly instead of looking up an identity.
        val instagram = user?.instagramUrl ?: return
        getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(url = instagram, defaultOpener = DeepLink.DeepLinkOpener.SYSTEM)))
    }
}
