/*
 * Shows one special news item in a pull-to-refresh screen. The item is first taken from the
 * store's home state and then replaced by results fetched from the news API. onAttach picks the
 * starting item, and onViewCreated subscribes to the store and calls initFromTimetable, which
 * binds that item and starts a cached fetch and a normal fetch. A successful fetch is stored in
 * overrideNews and rebound, while a failure falls back to the starting item. HTML content is
 * turned into spans by HtmlTextLoader, whose image callback asks for a rebind. onDestroyView
 * releases the subscription, the pending fetches and the image downloads.
 */
package app.news

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtatro.R
import com.solbevia.zenvator.api.CacheMode
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.HomeItem
import com.solbevia.zenvator.model.SpecialNews
import app.rx.observeOnMain
import app.databinding.FragmentSpecialNewsDetailBinding
import app.helpers.getElapsedTimeText
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.rx.disposeSafely as disposeAll
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import app.redux.Subscription
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LinkClickMovementMethod
import app.analytics.SpecialNewsViewEvent
import app.analytics.isChromeUri
import app.analytics.setImage
import app.analytics.show
import app.context.util.toUriOrNull
import app.context.util.ToolbarContent
import app.context.util.logEvent as logFirebaseEvent
import app.context.util.setTextOrHide

class SpecialNewsDetailFragment : Fragment(), ToolbarContent, HtmlTextLoader.HtmlImageGetter.ImageCallback,
    LinkClickMovementMethod.OnLinkClickListener, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var dateTextView: TextView
    private lateinit var titleTextView: TextView
    private lateinit var thumbnailImageView: ImageView
    private lateinit var contentTextView: TextView

    private var newsSubscription: Subscription? = null
    private var disposables: CompositeDisposable? = null
    /**
     * Set in onAttach from the first news block on the home screen. It stays null when there is no
     * such block, and then the screen binds nothing and starts no fetch.
     */
    var initialNews: SpecialNews? = null
    /**
     * Result of the latest successful fetch. When set, it is preferred over initialNews for the
     * menu, for image-triggered rebinds and for the content text.
     */
    var overrideNews: SpecialNews? = null
    private var textFormatter: HtmlTextLoader? = null

    override val title2: String
        get() = getStringValue("news_detail_title") ?: ""

    override val menuResId: Int?
        get() {
            // The Chrome menu entry appears only when the preferred item's url parses to a URI
            // that isChromeUri accepts. In every other case, including a null url, there is no
            // menu.
            val url = overrideNews?.url ?: initialNews?.url
            val uri = url?.toUriOrNull()
            return if (uri?.isChromeUri == true) {
                R.id.menu_chrome
            } else {
                null
            }
        }

    override fun onImageLoaded() {
        val news = overrideNews ?: initialNews ?: return
        // The rebind is posted to the main looper so it touches views on the UI thread. It is
        // skipped if the fragment was detached in the meantime. Rebinding runs toSpanned again, so
        // the newly loaded image shows up in the content.
        Handler(Looper.getMainLooper()).post {
            if (!isAdded) return@post
            bindNews(news)
        }
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Every tapped link is handed to the navigator to open with the system opener rather than
        // inside the app.
        getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(uri.toString(), DeepLink.DeepLinkOpener.SYSTEM)))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val store = getNavigator()
        // With no store, no NewsItems entry or no special item, this returns early, so initialNews
        // keeps its old value and no view event is logged.
        val news = store?.state?.home
            ?.items?.firstOrNull { it is HomeItem.NewsItems }
            ?.let { (it as HomeItem.NewsItems).data.specialItem }
            ?: return
        initialNews = news
        // Logged on every attach, before any view exists.
        context.logFirebaseEvent(SpecialNewsViewEvent(news))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentSpecialNewsDetailBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_special_news_detail, container, false)
        binding.colors = getNavigator()?.state?.colors
        return binding.root.apply {
            swipeRefreshLayout = findViewById(R.id.special_news_detail_swipe_refresh_layout)

            dateTextView = findViewById(R.id.special_news_detail_item_date)
            titleTextView = findViewById(R.id.special_news_detail_item_title)
            thumbnailImageView = findViewById(R.id.special_news_detail_item_thumbnail)
            contentTextView = findViewById(R.id.special_news_detail_item_content)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Views are dropped after this, so the store listener, in-flight fetches and image
        // downloads are all cancelled here. Otherwise their callbacks could still reach into the
        // old view fields.
        newsSubscription?.unsubscribe()
        newsSubscription = null

        disposables?.disposeAll()
        disposables = null

        textFormatter?.cancelDownloads()
        textFormatter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first, so a recreated view never leaves two store
        // listeners behind.
        newsSubscription?.unsubscribe()
        newsSubscription = getNavigator()?.subscribe(::render)

        initFromTimetable()
    }

    override fun onRefresh() {
        // A pull refresh cancels whatever fetches are still running and starts a single NORMAL
        // fetch. Its success or error callback turns the spinner off.
        disposables?.disposeAll()
        disposables = CompositeDisposable().apply {
            add(fetchNews(CacheMode.NORMAL))
        }
    }

    // Store updates need no re-rendering on this screen.
    @Suppress("UNUSED_PARAMETER")
    private fun render(event: AppEvent, state: AppState) {
    }

    private fun initFromTimetable() {
        swipeRefreshLayout.setOnRefreshListener(this)

        // Made before the first bind, so content is turned into spans from the start.
        textFormatter = context?.let { HtmlTextLoader(it, this@SpecialNewsDetailFragment) }
        // Without initial news this returns before any fetch starts, so disposables stays null
        // until a pull refresh.
        initialNews?.let { news ->
            bindNews(news)
        } ?: return

        // Both fetches bind their results as they arrive, so the item from whichever reply comes
        // last stays on screen.
        disposables = CompositeDisposable().apply {
            add(fetchNews(CacheMode.CACHE))
            add(fetchNews(CacheMode.NORMAL))
        }
    }

    private fun fetchNews(cacheMode: CacheMode): Disposable {
        // With no API in the state, this returns an inert disposable so the composite still
        // receives a valid entry.
        val api = getNavigator()?.state?.api ?: return EmptyDisposable.NEVER
        // The API response is wrapped in SpecialNews and delivered on the main thread, because the
        // callbacks write to views.
        return api.newsApi.getSpecialNews(cacheMode.value).map { SpecialNews(it.data) }.observeOnMain().subscribe({ news ->
            if (!isAdded) return@subscribe
            swipeRefreshLayout.isRefreshing = false
            overrideNews = news
            bindNews(news)
        }, {
            if (!isAdded) return@subscribe
            // An error during a pull refresh only stops the spinner and keeps what is shown. Any
            // other error clears overrideNews and rebinds initialNews, or does nothing if that is
            // null too.
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
                return@subscribe
            }

            overrideNews = null
            bindNews(initialNews ?: return@subscribe)
        })
    }

    private fun bindNews(news: SpecialNews) {
        val context = context ?: return
        dateTextView.setTextOrHide(news.updatedAt?.getElapsedTimeText(context))
        titleTextView.setTextOrHide(news.title)
        thumbnailImageView.setImage(news.thumbnail)
        // overrideNews content wins even when another item is passed in. The error path clears
        // overrideNews first so that initial content can show.
        val content = overrideNews?.content ?: news.content
        if (!content.isNullOrEmpty()) {
            contentTextView.show()
            // If there was no context when the formatter was created, textFormatter is null and
            // the text becomes null.
            contentTextView.text = textFormatter?.toSpanned(content)
            // A new movement method on each bind sends link taps to onLinkClick.
            contentTextView.movementMethod = LinkClickMovementMethod(this)
        } else {
            contentTextView.setTextOrHide(null)
        }
    }

}
