/*
 * Shows one help article as HTML, starting from the Help in its arguments and replacing it with
 * content fetched through the navigator state's help API. When the view is created, a cached fetch
 * and a normal fetch both feed receive, which stores the article and re-renders it. An
 * HtmlTextLoader hosted by this fragment reports loaded images so the text is re-rendered, and
 * link clicks open the URI. Destroying the view disposes the fetches and cancels the loader's
 * downloads.
 */
package help.rows

import android.content.Context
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
import com.galtatro.R
import com.solbevia.zenvator.api.CacheMode
import com.solbevia.zenvator.model.Help
import app.databinding.ScrollTextBinding as FragmentHelpBinding
import app.rx.applySchedulers
import app.helpers.getNavigator
import app.context.util.stringByName
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import app.helpers.openUri
import app.rx.disposeSafely as disposeAll
import app.context.util.ToolbarContent
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader

class HelpDetailFragment : Fragment(), ToolbarContent, HtmlTextHost {

    private var help: Help? = null
    private lateinit var contentTextView: TextView
    private var presenter: HtmlTextLoader? = null
    private var subscriptions: CompositeDisposable? = null
    private var freshLoaded = false

    /**
     * Prefers the current article's title, then the named string resource, then an empty string
     * when no context is attached.
     */
    override val title2: String get() {
        return help?.title ?: context?.stringByName("help_title") ?: ""
    }

    companion object;

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads the Help stored by withHelp under the key "name", so a title is available before
        // any fetch returns.
        help = arguments?.getParcelable("name")
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentHelpBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_help, container, false)
        val viewModel = getNavigator()?.state
        binding.setColors(viewModel?.colors)
        val v = binding.root
        contentTextView = v.findViewById(R.id.help_content_text)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()

        subscriptions?.disposeAll()
        subscriptions = null

        presenter?.cancelDownloads()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cached copy is requested first so something shows quickly. The normal fetch follows,
        // and its receive overwrites the cached content; a cached copy arriving after it is ignored.
        freshLoaded = false
        subscriptions = CompositeDisposable().apply {
            add(fetchContent(CacheMode.CACHE))
        }
        subscriptions?.add(fetchContent(CacheMode.NORMAL))

        context?.let {
            presenter = HtmlTextLoader(it, this)
        }
    }

    private fun fetchContent(cacheMode: CacheMode): Disposable {
        // Without a navigator state or an argument Help no request is made, and the empty
        // disposable still lets the caller add the result to the composite.
        val api = getNavigator()?.state?.api ?: return EmptyDisposable.NEVER
        val help = arguments?.getParcelable<Help>("name") ?: return EmptyDisposable.NEVER
        // The fetched data replaces the content, but the category is carried over from the
        // argument Help.
        return api.helpApi.getHelp(help.name, cacheMode.value).map { Help(it.data, help.category) }
                .applySchedulers()
                .subscribe({
                    // The flag is set before the check below, so a normal result always passes the
                    // check and any later cached result fails it.
                    if (cacheMode != CacheMode.CACHE) freshLoaded = true
                    if (cacheMode != CacheMode.CACHE || !freshLoaded) receive(it)
                }, { it.printStackTrace() })
    }

    fun receive(help: Help) {
        this.help = help
        updateContent()
    }

    fun updateContent() {
        setHtmlText(contentTextView, help?.content)
    }

    /**
     * Call before the fragment is attached, because onAttach and fetchContent read the arguments
     * set here.
     */
    fun withHelp(help: Help): HelpDetailFragment {
        val bundle = Bundle()
        bundle.putParcelable("name", help)
        arguments = bundle
        return this
    }

    override fun getHtmlLoader(): HtmlTextLoader? {
        return presenter
    }
    override fun onImageLoaded() {
        // Posts to the main looper so the text view is updated on the main thread whatever thread
        // reports the loaded image.
        Handler(Looper.getMainLooper()).post(this::updateContent)
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        openUri(uri)
    }
}
