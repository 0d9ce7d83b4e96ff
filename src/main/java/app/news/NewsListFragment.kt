/*
 * News list screen with pull-to-refresh. On view creation it fills newsItems from the store's home
 * news, hands that same list to a NewsListAdapter and then loads the feed from the api, replacing
 * the list in place when the feed arrives. Each load disposes the previous request. A tap opens
 * the item's url in the browser when the item has neither content nor summary; otherwise it pushes
 * a NewsDetailFragment into the parent HomeFragment.
 */
package app.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.NewsUrlOpenEvent
import app.context.util.ToolbarContent
import app.context.util.colorByName
import app.context.util.drawable
import app.context.util.logEvent as logFirebaseEvent
import app.databinding.RefreshListBinding
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.home.HomeFragment
import app.rx.disposeSafely
import app.redux.Subscription
import app.ui.zenvator.DividerSkipDecoration
import app.rx.applySchedulers as ioToMain
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.News
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import io.reactivex.disposables.Disposable

class NewsListFragment : Fragment(),
        ToolbarContent,
        NewsClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    /**
     * listSubscription watches the store; feedSubscription is the current feed request, and
     * loadNews disposes the previous one before starting another.
     */
    private var listSubscription: Subscription? = null
    private var feedSubscription: Disposable? = null

    /**
     * Owned here and shared with the adapter by reference; it outlives the view, which is why it
     * is cleared before being refilled.
     */
    private val newsItems: MutableList<News> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<RefreshListBinding>(inflater, R.layout.fragment_news_list, container, false)
        val store = getNavigator()
        binding.colors = store?.state?.colors

        val v = binding.root

        // Falls back to 0 when colorPrimary is not found; passing one color three times keeps the
        // refresh spinner a single color.
        val accentColor = v.context.colorByName("colorPrimary") ?: 0
        swipeRefreshLayout = v.findViewById(R.id.news_list_swipe_refresh_layout)
        recyclerView = v.findViewById(R.id.news_list_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(accentColor, accentColor, accentColor)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()

        listSubscription?.unsubscribe()
        listSubscription = null

        // Disposing the feed request keeps its handlers from touching swipeRefreshLayout and
        // recyclerView after the view is gone.
        feedSubscription?.disposeSafely()
        feedSubscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listSubscription?.unsubscribe()
        listSubscription = getNavigator()?.subscribe(::render)

        swipeRefreshLayout.setOnRefreshListener(this)

        val context = view.context
        val layoutManager = LinearLayoutManager(context)
        val adapter = NewsListAdapter(newsItems, this)

        // Tells the RecyclerView that adapter changes don't change its own size.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // The divider decoration is added only when the drawable resolves.
        view.context.drawable(R.drawable.divider)?.let {
            DividerSkipDecoration(view.context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(it)
                recyclerView.addItemDecoration(this)
            }
        }

        // 初回：ストアに蓄積済みの場合を考慮
        val store = getNavigator()
        // Clearing before adding keeps a recreated view from showing each item twice.
        newsItems.clear()
        newsItems += store?.state?.home?.getNews() ?: emptyList()

        // Store items show at once; loadNews replaces them when the feed arrives.
        loadNews()
    }

    private fun render(event: AppEvent, state: AppState) {
        // Store changes need no handling on this screen.
    }

    override fun onNewsClick(news: News) {
        // Example: an item with null content and an empty summary has nothing to show in detail,
        // so its url, or an empty string when url is null, is opened in the browser and the open
        // is logged.
        if (news.content.isNullOrEmpty() && news.summary.isNullOrEmpty()) {
            getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(news.url ?: "", DeepLink.DeepLinkOpener.BROWSER)))
            context?.logFirebaseEvent(NewsUrlOpenEvent(news))
        } else {
            (parentFragment as? HomeFragment)?.let {
                val detail = NewsDetailFragment().withNews(news)
                it.showChildFragment(detail, "news_detail")
            }
        }
    }

    override fun onRefresh() {
        loadNews()
    }

    /**
     * Without an api it returns before touching feedSubscription or the refresh indicator.
     */
    fun loadNews() {
        val store = getNavigator()
        val api = store?.state?.api ?: return
        // Disposing the previous request means a refresh during a load keeps only the newest
        // result.
        feedSubscription?.disposeSafely()
        feedSubscription = api.newsApi.getNews().map { it.data.map(::News) }
                .ioToMain()
                .subscribe({ items ->
                    swipeRefreshLayout.isRefreshing = false
                    // Replaced in place so the adapter, which holds this list, sees the new items;
                    // notifyDataSetChanged makes it rebind every row and its position tag.
                    newsItems.clear()
                    newsItems.addAll(items)
                    recyclerView.adapter?.notifyDataSetChanged()
                }, {
                    // On error the spinner stops and the old items stay.
                    swipeRefreshLayout.isRefreshing = false
                })
    }

    override val title2: String get() = getStringValue("news_list_title") ?: ""

    /**
     * Always null, so this screen has no menu; the super value is read and discarded.
     */
    override val menuResId: Int? get() {
        super.menuResId
        return null
    }

    companion object
}
