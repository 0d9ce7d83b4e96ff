/*
 * Shows an artist detail screen as a RecyclerView list built from a lineup entry taken from the
 * navigator's state, then rebuilt as fuller artist data, loaded images or store events arrive.
 * onAttach resolves the entry from the "timetable_id" argument; onViewCreated subscribes to store
 * events, builds a first list from that entry, wires the adapter and starts a cached load followed
 * by a normal load. buildItems rewrites the shared items list, which is passed to the adapter, and
 * every change to it is followed by an adapter notify call. Clicks from list rows and HTML text
 * come back through the listener methods and become dispatched actions; onDestroyView releases the
 * store subscription, the disposables and the image downloads.
 */
package app.artist.detail

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ArtistUrlOpenEvent
import app.analytics.ArtistViewEvent
import app.callback.CallbackDispatcher
import app.context.util.ToolbarContent
import app.context.util.dividerDrawable
import app.context.util.stringByName
import app.context.util.logEvent as logFirebaseEvent
import app.databinding.RecyclerListBinding
import app.event.EventBus
import app.helpers.getNavigator
import app.lineup.ArtistDetail
import app.lineup.LineupItem
import app.lineup.LineupTimetableItem
import app.lineup.Link
import app.lineup.MusicVideo
import app.pass.PassDetailFragment
import app.rx.RxErrorHandler
/* The first commit's name of this one, which stands as the project's below:
import app.rx.toMain
*/
import io.reactivex.internal.functions.Functions
import app.rx.applySchedulers as toMain
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import app.redux.Subscription
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LinkClickMovementMethod
import com.galtatro.R
import com.solbevia.zenvator.api.CacheMode
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.DeepLink.DeepLinkOpener
import com.solbevia.zenvator.model.LinkType
import com.solbevia.zenvator.model.PassBundle
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.store2.SideEffect

class ArtistDetailFragment : Fragment(), ArtistDetailListener, HtmlTextLoader.HtmlImageGetter.ImageCallback, LinkClickMovementMethod.OnLinkClickListener, ToolbarContent {
    /**
     * Created in onViewCreated and cleared in onDestroyView after its downloads are cancelled, so
     * it only exists while a view does.
     */
    var presenter: HtmlTextLoader? = null
    /**
     * Null when the argument or the store entry is missing; then no list is built, loadFrom
     * returns an empty disposable and the click handlers that need it do nothing.
     */
    var item: LineupItem? = null
    /**
     * Rebuilds from onImageLoaded and updateFromState stop early while this is null.
     */
    var artistDetail: ArtistDetail? = null
    lateinit var recyclerView: RecyclerView
    /**
     * Rows in display order; the adapter is built on this list, and it is edited in place and then
     * followed by notify calls.
     */
    val items = arrayListOf<DetailItem>()
    var storeSubscription: Subscription? = null
    var disposables: CompositeDisposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // getInt returns 0 for a missing key, so -1 is used only when the fragment has no
        // arguments at all.
        val timetableId = arguments?.getInt("timetable_id") ?: -1
        val store = getNavigator()?.state
        item = store?.lineup?.getLineup(timetableId)

        item?.let { context.logFirebaseEvent(ArtistViewEvent(it)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<RecyclerListBinding>(inflater, R.layout.fragment_artist_detail, container, false)
        val store = getNavigator()?.state
        binding.setColors(store?.colors)
        recyclerView = binding.root.findViewById(R.id.artist_detail_recycler_view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Teardown mirrors onViewCreated: the store subscription, the pending loads and the HTML
        // image downloads are each released and nulled, so a new view starts from scratch.
        storeSubscription?.unsubscribe()
        storeSubscription = null

        disposables?.let { EventBus.dispose(it) }
        disposables = null

        presenter?.cancelDownloads()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first, so a recreated view never leaves two render
        // callbacks registered.
        storeSubscription?.unsubscribe()
        storeSubscription = getNavigator()?.subscribe(::render)

        // Placeholder detail with no description, no second null field and four empty lists, so
        // buildItems yields only the header and timetable rows until full data is built.
        item?.let {
            buildItems(ArtistDetail(it.artistId,
                it.name,
                null, null,
                it.thumbnail, it.tags,
                arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf()), it)
        }

        presenter = HtmlTextLoader(view.context, this)

        val layoutManager = LinearLayoutManager(view.context)
        // The non-null assertion relies on presenter being assigned just above.
        val adapter = ArtistDetailAdapter(items, presenter!!, this, this)

        recyclerView.setHasFixedSize(true)

        val decoration = DividerSkipDecoration(recyclerView.context, LinearLayoutManager.VERTICAL)
        recyclerView.context.dividerDrawable()?.let { decoration.setDrawable(it) }
        recyclerView.addItemDecoration(decoration)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        disposables = CompositeDisposable()
        // The cached request is started first, so cached data can be delivered before the normal
        // request answers; both go into the composite released in onDestroyView.
        disposables?.add(loadFrom(CacheMode.CACHE))
        disposables?.add(loadFrom(CacheMode.NORMAL))
    }

    override fun onLineupItemLongClick(item: LineupItem) {
        getNavigator()?.dispatch(Action.LineupItemSelectAction(item))
    }

    override fun onLinkClick(link: Link) {
        item?.let {
            getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(link.url, DeepLinkOpener.SYSTEM)))

            // The dispatch and the log both sit inside the item check, so without a lineup entry
            // the link is not opened either.
            context?.logFirebaseEvent(ArtistUrlOpenEvent(it, link))
        }
    }

    override fun onVideoClick(video: MusicVideo) {
        item?.let {
            getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(video.url, DeepLinkOpener.SYSTEM)))

            // Videos are logged as a Link of type YOUTUBE_VIDEO, built from the video id and url.
            context?.logFirebaseEvent(ArtistUrlOpenEvent(it, Link(video.videoId, LinkType.YOUTUBE_VIDEO, video.url)))
        }
    }

    override fun onLineupItemClick(entry: LineupItem) {
        // Only the entry's first timetable slot is toggled; an entry without slots is ignored.
        entry.timetableItems.firstOrNull()?.let { timetableItem ->
            if (timetableItem.timetableItem.isLiked) {
                getNavigator()?.dispatch(Action.UnlikeAction(timetableItem.timetableId))
            } else {
                getNavigator()?.dispatch(Action.LikeAction(timetableItem.timetableId))
            }
        }
    }

    override fun onSeeAllClick() {
        // Every Description row is replaced by a copy with the expanded flag set to true, and only
        // its own position is redrawn.
        items.forEachIndexed { index, f ->
            if (f is DetailItem.Description) {
                items[index] = DetailItem.Description(f.description, true)
                recyclerView.adapter?.notifyItemChanged(index)
            }
        }
    }

    override val menuResId: Int?
        get() {
        super.menuResId
        return null
    }

    /**
     * Falls back to an empty title when the fragment has no context.
     */
    override val title2 get() = context?.stringByName("artist_detail_title") ?: ""

    override fun onImageLoaded() {
        // Rebuilds the whole list from the current data and redraws every row.
        val item = item ?: return
        val artistDetail = artistDetail ?: return

        buildItems(artistDetail, item)

        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onTimetableItemShare(item: LineupTimetableItem) {
        val store = getNavigator()?.state
        // Keeps passes whose record is of type "timetable" with a matching id; with two such
        // passes, the first one gives the category and record, and both go into the bundle's list.
        val passes = store?.passes?.filter {
            it.record?.type == "timetable" && it.record.id == item.timetableId
        } ?: listOf()

        if (passes.isNotEmpty()) {
            val pass = passes.first()
            val passBundle = PassBundle(pass.category, pass.record, ArrayList(passes))
            val sheet = PassDetailFragment()
            sheet.withPassBundle(passBundle)
            sheet.show(childFragmentManager, "pass")
        }
    }

    override fun onTimetableItemClick(item: LineupTimetableItem) {
        // Slots without a stage url do nothing.
        val url = item.stageUrl ?: return
        getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(url.toString(), DeepLinkOpener.SYSTEM)))
    }

    override fun onTimetableItemToggle(item: LineupTimetableItem) {
        if (item.timetableItem.isLiked) {
            getNavigator()?.dispatch(Action.UnlikeAction(item.timetableId))
        } else {
            getNavigator()?.dispatch(Action.LikeAction(item.timetableId))
        }
    }

    /**
     * Returns EmptyDisposable.NEVER when there is no item or no api, so callers can add the result
     * to the composite without checks. Results go to a CallbackDispatcher for this fragment and
     * item, and errors go to RxErrorHandler.ERROR_CONSUMER.
     */
    fun loadFrom(cacheMode: CacheMode): Disposable {
        val item = item ?: return EmptyDisposable.NEVER

        val api = (getNavigator()?.state)?.api ?: return EmptyDisposable.NEVER

        return api.artistApi.getArtist(item.artistId, cacheMode.value).toObservable()
                .toMain()
                .subscribe(CallbackDispatcher(this, item),
                        RxErrorHandler.ERROR_CONSUMER,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer())
    }

    /**
     * Clears and refills items as: header, one row per timetable slot, a collapsed description, a
     * titled link section, a titled play section, one videos row and a related artists row.
     * Example: a description, two links and nothing else give a header, the slot rows, a
     * description, a section header and two link rows.
     */
    fun buildItems(artistDetail: ArtistDetail, lineupItem: LineupItem) {
        items.clear()

        items.add(DetailItem.Header(artistDetail, lineupItem))

        items += lineupItem.timetableItems.map { DetailItem.Timetable(it) }

        artistDetail.description?.let {
            items.add(DetailItem.Description(it, false))
        }

        if (artistDetail.links.isNotEmpty()) {
            val title = context?.stringByName("artist_detail_link") ?: "Link"
            items.add(DetailItem.SectionHeader(title))
            items += artistDetail.links.map { DetailItem.Link(it) }
        }

        if (artistDetail.playLinks.isNotEmpty()) {
            val title = context?.stringByName("artist_detail_play_link") ?: "Play"
            items.add(DetailItem.SectionHeader(title))
            items += artistDetail.playLinks.map { DetailItem.Link(it) }
        }

        if (artistDetail.musicVideos.isNotEmpty()) {
            items.add(DetailItem.Videos(artistDetail.musicVideos))
        }

        if (artistDetail.relatedArtists.isNotEmpty()) {
            // Related artists that the lineup cannot resolve are dropped; if none resolve, the row
            // is still added with an empty list.
            val relatedArtists = artistDetail.relatedArtists.mapNotNull {
                getNavigator()?.state?.lineup?.getLineup(it.id)
            }
            items.add(DetailItem.RelatedArtists(relatedArtists))
        }
    }

    /**
     * Refreshes item from the store with the current artistId as the lookup key, keeps the old
     * item if the lookup fails, and rebuilds only once artistDetail is set.
     */
    fun updateFromState(store: AppState) {
        val itemId = item?.artistId ?: return
        val item = store.lineup.getLineup(itemId) ?: return
        this.item = item

        val artistDetail = artistDetail ?: return
        buildItems(artistDetail, item)

        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun render(action: AppEvent, store: AppState) {
        when (action) {
            is AppEvent.Lineup -> {
                // Only like changes are handled: matching timetable rows get their liked flag
                // updated in place and redrawn, while each related artists row gets a redraw with
                // the changed slot as a payload.
                if (action.lineup is SideEffect.LikedChanged) {
                    items.forEachIndexed { index, detail ->
                        if (detail is DetailItem.Timetable) {
                            if (detail.timetableItem.timetableId == action.lineup.timetableItem.id) {
                                detail.timetableItem.timetableItem.isLiked = action.lineup.timetableItem.isLiked
                                recyclerView.adapter?.notifyItemChanged(index)
                            }
                        } else if (detail is DetailItem.RelatedArtists) {
                            recyclerView.adapter?.notifyItemChanged(index, action.lineup.timetableItem)
                        }
                    }
                }
            }
            is AppEvent.Skip -> {
                // A Skip event starts another normal, uncached load, tracked in the same
                // composite.
                disposables?.add(loadFrom(CacheMode.NORMAL))
            }
            is AppEvent.Resume -> {
                updateFromState(store)
            }
            is AppEvent.Stop -> {
                updateFromState(store)
            }
            else -> {}
        }
    }

    companion object {}

    /**
     * Links tapped inside the HTML text open through the system opener, with no analytics event.
     */
    override fun onLinkClick(widget: TextView, uri: Uri) {
        getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(uri.toString(), DeepLinkOpener.SYSTEM)))
    }
}
