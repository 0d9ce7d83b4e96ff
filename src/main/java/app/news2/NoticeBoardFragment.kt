/*
 * Shows a swipe-refreshable list built from a special-news record, fetched through the news API,
 * and from the notices and alvato held in the navigator state. loadAlvato stores the fetched news
 * in `news`, and rebuildItems regenerates the shared `items` list in place and notifies the
 * adapter. Navigator Select and Show events also trigger a rebuild. Taps on congestion rows and
 * links become OpenUrlAction dispatches, and finished inline images refresh the news row.
 * Subscriptions, loads and downloads started with the view are released in onDestroyView.
 */
package app.news2

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.context.util.ToolbarContent
import app.context.util.colorByName
import app.context.util.drawable
import app.context.util.stringByName
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.rx.applySchedulers
import app.redux.Subscription
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LinkClickMovementMethod
import com.galtatro.R
import app.databinding.AlvatoBinding as FragmentAlvatoBinding
import com.solbevia.zenvator.api.CacheMode
import com.solbevia.zenvator.model.Congestion
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.SpecialNews
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import com.solbevia.zenvator.service.AlvatoUpdater
import com.solbevia.zenvator.service.NoticeUpdater
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

/**
 * One list of news, notices and alvato, which also handles congestion taps, finished inline
 * images and link clicks from its rows.
 */
class NoticeBoardFragment : Fragment(),
    ToolbarContent,
    SwipeRefreshLayout.OnRefreshListener,
    CongestionSelectListener,
    HtmlTextLoader.HtmlImageGetter.ImageCallback,
    LinkClickMovementMethod.OnLinkClickListener {

    /**
     * Falls back to an empty title when the string lookup returns null.
     */
    override val title2: String get() = getStringValue("notice_board_title") ?: ""

    /**
     * Assigned in onCreateView, so rebuildItems and the load error handler can only run safely
     * after that.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private var subscription: Subscription? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * The adapter receives this same list object, so it sees new rows only because rebuildItems
     * clears and refills it in place.
     */
    private val items = arrayListOf<ListItem>()

    /**
     * Stays null until the first successful load, and while it is null rebuildItems leaves out the
     * news section.
     */
    private var news: SpecialNews? = null
    private var tracker: HtmlTextLoader? = null
    /**
     * Holds the network load started by onRefresh, while cacheDisposable holds the cache load
     * started in onViewCreated.
     */
    private var loadDisposable: CompositeDisposable? = null
    private var cacheDisposable: Disposable? = null

    override fun onCongestionSelected(item: Congestion) {
        val navicast = getNavigator()
        // Alvato without a url are ignored.
        val url = item.url ?: return
        // Congestion urls are opened with the system opener.
        navicast?.dispatch(Action.OpenUrlAction(DeepLink(url, DeepLink.DeepLinkOpener.SYSTEM)))
    }

    override fun onImageLoaded() {
        // Posting to the main looper makes the adapter update run on the main thread, whichever
        // thread reports the image.
        val handler = Handler(Looper.getMainLooper())
        // Redraw the news row once its inline images have arrived
        handler.post {
            // The view may already be destroyed by the time the post runs, so recyclerView is only
            // touched while attached.
            if (isAdded && view != null) {
                // rebuildItems adds at most one news row, right after its header. With news
                // present the header sits at 0 and the news at 1, so pos is 1.
                val pos = items.indexOfFirst {
                    when (it) {
                        is ListItem.NewsItem -> true
                        else -> false
                    }
                }
                // pos is -1 when the news section is absent.
                if (pos >= 0) {
                    recyclerView.adapter?.notifyItemChanged(pos)
                }
            }
        }
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        val navicast = getNavigator()
        // Links inside rows open with the system opener, the same way as congestion urls.
        navicast?.dispatch(Action.OpenUrlAction(DeepLink(uri.toString(), DeepLink.DeepLinkOpener.SYSTEM)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentAlvatoBinding>(inflater, R.layout.fragment_alvato, container, false)
        val navicast = getNavigator()
        // Colors stay null when no navigator is found.
        binding.colors = navicast?.state?.colors
        val root = binding.root

        // Falls back to 0 when the colour name does not resolve, and the same colour is used for
        // all three spinner colours.
        val colorPrimary = root.context.colorByName("colorPrimary") ?: 0
        swipeRefreshLayout = root.findViewById(R.id.alvato_swipe_refresh_layout)
        recyclerView = root.findViewById(R.id.alvato_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)

        // onViewCreated unsubscribes this subscription and replaces it, so one subscription
        // remains while the view exists.
        subscription?.unsubscribe()
        subscription = getNavigator()?.subscribe { event, state ->
            when (event) {
                is AppEvent.Select,
                is AppEvent.Show -> {
                    rebuildItems()
                }
                else -> Unit
            }
        }
        return root
    }

    /**
     * Nulling the fields afterwards lets a recreated view start fresh, and cancelling downloads
     * stops image callbacks for rows that are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        loadDisposable?.dispose()
        loadDisposable = null
        cacheDisposable?.dispose()
        cacheDisposable = null
        tracker?.cancelDownloads()
        tracker = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscription?.unsubscribe()
        subscription = getNavigator()?.subscribe { event, state ->
            when (event) {
                is AppEvent.Select,
                is AppEvent.Show -> {
                    rebuildItems()
                }
                else -> Unit
            }
        }
        swipeRefreshLayout.setOnRefreshListener(this)
        // This runs before the adapter is set, so notifyDataSetChanged is skipped, but items is
        // already filled when the adapter is created.
        rebuildItems()
        val tracker = HtmlTextLoader(view.context, this)
        this.tracker = tracker
        val layoutManager = LinearLayoutManager(view.context)
        val adapter = NoticeBoardAdapter(items, tracker, this, this)
        recyclerView.let {
            it.setHasFixedSize(true)
            it.layoutManager = layoutManager
            val dividerDrawable = view.context.drawable(R.drawable.divider)
            // The divider decoration is added only if the drawable resolves.
            if (dividerDrawable != null) {
                val decoration = DividerSkipDecoration(view.context, DividerItemDecoration.VERTICAL)
                decoration.setDrawable(dividerDrawable)
                it.addItemDecoration(decoration)
            }
            it.adapter = adapter
        }

        cacheDisposable?.dispose()
        // The cache load shows stored news at once, and onRefresh then starts the normal load;
        // each result that arrives sets news and rebuilds.
        cacheDisposable = loadAlvato(CacheMode.CACHE)
        onRefresh()
    }

    override fun onRefresh() {
        AlvatoUpdater.fetchIfWaiting(true)
        NoticeUpdater.fetchIfWaiting(true)
        // Disposing the previous load keeps an older response from overwriting a newer one.
        loadDisposable?.dispose()
        loadDisposable = CompositeDisposable().apply {
            add(loadAlvato(CacheMode.NORMAL))
        }
    }

    private fun loadAlvato(cacheMode: CacheMode): Disposable {
        val navicast = getNavigator()
        // Without a navigator or api nothing is loaded, and the refresh indicator is left as it
        // is.
        val api = navicast?.state?.api ?: return EmptyDisposable.NEVER
        // The response data is wrapped in a SpecialNews before it is stored.
        return api.newsApi.getSpecialNews(cacheMode.value).map { SpecialNews(it.data) }
            .applySchedulers()
            .subscribe(
                { specialNews ->
                    news = specialNews
                    rebuildItems()
                },
                { swipeRefreshLayout.isRefreshing = false })
    }

    /**
     * Order is news, notices, then alvato, each with a header only when not empty. Items stay
     * as they are if the fragment is detached.
     */
    fun rebuildItems() {
        // Returning before clear leaves the existing rows intact.
        val ctx = context ?: return
        // With news content, two notices and no alvato, the list becomes header, news, header,
        // notice, notice, which is five rows.
        items.clear()
        news?.let { n ->
            if (!n.content.isNullOrEmpty()) {
                items.add(ListItem.SectionHeader(
                    ctx.stringByName("notice_board_news") ?: ctx.getString(R.string.notice_board_news)
                ))
                items.add(ListItem.NewsItem(n))
            }
        }
        val navicast = getNavigator()
        navicast?.state?.let { state ->
            if (!state.notices.isNullOrEmpty()) {
                items.add(ListItem.SectionHeader(
                    ctx.stringByName("notice_board_notices") ?: ctx.getString(R.string.notice_board_notices)
                ))
                items.addAll(state.notices?.map { ListItem.NoticeItem(it) } ?: emptyList())
            }
            if (!state.alvato.isNullOrEmpty()) {
                items.add(ListItem.SectionHeader(
                    ctx.stringByName("notice_board_alvato") ?: ctx.getString(R.string.notice_board_alvato)
                ))
                items.addAll(state.alvato?.map { ListItem.CongestionItem(it) } ?: emptyList())
            }
        }
        // The whole list is notified because every row is rebuilt, and the spinner stops whether
        // or not anything was added.
        recyclerView.adapter?.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
