/*
 * Shows one News item in detail. onAttach finds the item by the id in the arguments, and
 * onViewCreated renders it right away, then starts a cached fetch and a network fetch whose
 * results replace it on screen. HTML content is turned into spans by an HtmlTextLoader that calls
 * back as images arrive, and link taps become open-URL store actions. The store subscription, the
 * Rx fetches and the image downloads are all released in onDestroyView.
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
import app.analytics.NewsViewEvent
import app.analytics.isChromeTabUri
import app.context.util.parseUri
import app.analytics.setImage
import app.analytics.show
import app.context.util.ToolbarContent
import app.context.util.logEvent as logFirebaseEvent
import app.context.util.setTextOrHide
import app.databinding.NewsDetailBaseBinding
import app.helpers.getElapsedTimeText
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.rx.disposeSafely
import app.redux.Subscription
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LinkClickMovementMethod
import app.rx.applySchedulers as ioToMain
import com.galtatro.R
import com.solbevia.zenvator.api.CacheMode
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.News
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

/**
 * The fragment is itself the image callback and the link click listener, so the loader and the
 * movement method are given this fragment to call back.
 */
class NewsDetailFragment : Fragment(),
        ToolbarContent,
        HtmlTextLoader.HtmlImageGetter.ImageCallback,
        LinkClickMovementMethod.OnLinkClickListener {
    private var subscription: Subscription? = null
    private lateinit var dateTextView: TextView
    private lateinit var titleTextView: TextView
    private lateinit var thumbnailImageView: ImageView
    private lateinit var contentTextView: TextView

    private var disposables: CompositeDisposable? = null

    /**
     * Set in onAttach; when the store's home list lacks the id, this is a News built from the id
     * alone.
     */
    var news: News? = null
    @JvmField
    var cachedNews: News? = null

    private var htmlRenderer: HtmlTextLoader? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing argument gives -1, which matches no listed item, so News(-1) is built and
        // fetchNews then requests id -1.
        val newsId = arguments?.getInt(KEY_NEWS_ID) ?: -1
        val news = getNavigator()?.state?.home?.getNews()?.find { it.id == newsId } ?: News(newsId)
        this.news = news

        context.logFirebaseEvent(NewsViewEvent(news))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The four views bound below are lateinit and used by renderNews, so renderNews must not
        // run before onCreateView.
        val binding = DataBindingUtil.inflate<NewsDetailBaseBinding>(inflater, R.layout.fragment_news_detail, container, false)
        val store = getNavigator()
        binding.colors = store?.state?.colors
        val v = binding.root
        dateTextView = v.findViewById(R.id.news_detail_item_date)
        titleTextView = v.findViewById(R.id.news_detail_item_title)
        thumbnailImageView = v.findViewById(R.id.news_detail_item_thumbnail)
        contentTextView = v.findViewById(R.id.news_detail_item_content)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null

        // Disposing the fetches keeps their success handlers from calling renderNews on a
        // destroyed view.
        disposables?.disposeSafely()
        disposables = null

        htmlRenderer?.cancelDownloads()
        htmlRenderer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An earlier subscription is dropped first so a repeated onViewCreated never registers
        // twice.
        subscription?.unsubscribe()
        subscription = getNavigator()?.subscribe(::render)

        // Without a news item nothing is rendered or fetched.
        val news = news ?: return
        // Context is null only when detached, in which case htmlRenderer stays null.
        htmlRenderer = context?.let { HtmlTextLoader(it, this) }
        renderNews(news)

        // Cached copy first, then a fresh one from the network.
        val composite = CompositeDisposable()
        disposables = composite
        // Both results write to cachedNews and re-render; a cached copy arriving after a result
        // is ignored, so the fresh copy stays on screen.
        composite.add(fetchNews(CacheMode.CACHE))
        // disposables still refers to composite here, so both fetches are disposed together in
        // onDestroyView.
        disposables?.add(fetchNews(CacheMode.NORMAL))
    }

    private fun render(event: AppEvent, state: AppState) {
        // Store changes need no handling on this screen.
    }

    /**
     * Fills the views from news, but content and summary come from cachedNews when it has them;
     * for example, a list entry without content still shows the fetched HTML once cachedNews is
     * set.
     */
    fun renderNews(news: News) {
        // A detached fragment has nothing to render against.
        val context = context ?: return
        dateTextView.setTextOrHide(news.publishedAt.getElapsedTimeText(context))
        titleTextView.setTextOrHide(news.title)
        thumbnailImageView.setImage(news.thumbnail, noFade = true)

        val content = cachedNews?.content ?: news.content
        if (!content.isNullOrEmpty()) {
            contentTextView.show()
            contentTextView.text = htmlRenderer?.toSpanned(content)
            // The movement method sends link taps in the spanned text to onLinkClick.
            contentTextView.movementMethod = LinkClickMovementMethod(this)
        } else {
            // Empty content falls back to the summary, taken from cachedNews, then news, then an
            // empty string.
            contentTextView.setTextOrHide(cachedNews?.summary ?: news.summary ?: "")
        }
    }

    /**
     * Requests the item by id with the given cache mode, maps the response data into a News and
     * delivers it on the main thread. The returned Disposable is collected in onViewCreated for
     * teardown. With no api or no news it returns EmptyDisposable.NEVER, for which dispose does
     * nothing.
     */
    fun fetchNews(cacheMode: CacheMode): Disposable {
        val store = getNavigator()
        val api = store?.state?.api ?: return EmptyDisposable.NEVER
        val newsId = news?.id ?: return EmptyDisposable.NEVER
        return api.newsApi.getNewsItem(newsId, cacheMode.value).map { News(it.data) }
                .ioToMain()
                .subscribe({
                    // A cached result also returns here when cachedNews is still set from an
                    // earlier view of this fragment.
                    if (cacheMode == CacheMode.CACHE && cachedNews != null) return@subscribe
                    cachedNews = it
                    renderNews(it)
                }, {
                    // Errors are only printed; whatever is already on screen stays.
                    it.printStackTrace()
                })
    }

    override fun onImageLoaded() {
        // Re-renders the newest copy so the spans pick up the loaded image; posting to the main
        // looper keeps the view update on the UI thread whatever thread the loader calls from.
        val n = cachedNews ?: news ?: return
        Handler(Looper.getMainLooper()).post { renderNews(n) }
    }

    /**
     * Empty title when the string value is missing.
     */
    override val title2: String get() = getStringValue("news_detail_title") ?: ""

    /**
     * Shows the Chrome menu item only when the url, taken from cachedNews first, parses and
     * isChromeTabUri holds; null means no menu.
     */
    override val menuResId: Int? get() {
        val url = cachedNews?.url
                ?: news?.url
        val favorite = (url?.parseUri()?.isChromeTabUri() ?: false)
        return if (favorite) R.id.menu_chrome else null
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Links inside the content go through a store action with the SYSTEM opener instead of
        // being opened here.
        getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(uri.toString(), DeepLink.DeepLinkOpener.SYSTEM)))
    }

    /**
     * Only the id is stored, so this must be called before the fragment is attached, and onAttach
     * gets more than a bare News(id) only if the store's home list has the item. Returns this for
     * chaining.
     */
    fun withNews(news: News): NewsDetailFragment {
        val args = Bundle()
        args.putInt(KEY_NEWS_ID, news.id)
        arguments = args
        return this
    }

    companion object {
        private const val KEY_NEWS_ID = "news_id"
    }
}
