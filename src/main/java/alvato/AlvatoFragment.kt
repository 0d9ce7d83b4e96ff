/*
 * Screen that lists congestions from the navigator's app state, with a pull-to-refresh spinner.
 * refreshItems rebuilds the items list in place, and the adapter holds that same list. render
 * repeats the rebuild and redraws the list whenever a Select event arrives. A pull asks
 * AlvatoUpdater to fetch, and only render clears the spinner. Each time the view is built, the
 * navigator subscription is replaced; onDestroyView drops it, so at most one stays live.
 */
package alvato

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.context.util.ToolbarContent
import app.context.util.colorByName
import app.context.util.drawable
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.redux.Subscription
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.ui.zenvator.DividerSkipDecoration
import com.galtatro.R
import com.solbevia.zenvator.model.Congestion
import com.solbevia.zenvator.model.CongestionStatus
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.service.AlvatoUpdater
import alvato.CongestionListItem.Item
import alvato.CongestionListItem.Statuses

class AlvatoFragment : Fragment(), ToolbarContent, SwipeRefreshLayout.OnRefreshListener, OnCongestionClickListener {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var recyclerView: RecyclerView

    private var disposable: Subscription? = null

    /**
     * The adapter receives this same list instance, so it is cleared and refilled rather than
     * reassigned, and the adapter sees changes only after a notify call.
     */
    private val items = mutableListOf<CongestionListItem>()

    override val title2: String get() {
        // Gives an empty title when the string lookup returns null.
        return getStringValue("congestion_title") ?: ""
    }

    /**
     * Alvato without a url do nothing when tapped. Others open through the system opener.
     */
    override fun onCongestionClick(item: Congestion) {
        val url = item.url ?: return
        getNavigator()?.dispatch(Action.OpenUrlAction(DeepLink(url, DeepLink.DeepLinkOpener.SYSTEM)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_alvato, container, false)

        val color = view.context.colorByName("colorPrimary") ?: 0

        swipeRefreshLayout = view.findViewById(R.id.alvato_swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.alvato_recycler_view)

        // The one color, or 0 if the theme lookup failed, is passed three times so that every step
        // of the spinner animation uses it.
        swipeRefreshLayout.setColorSchemeColors(color, color, color)

        // Disposes any earlier subscription first so that a rebuilt view does not leave a second
        // one running; onViewCreated repeats the same swap.
        disposable?.dispose()
        disposable = getNavigator()?.subscribe(::render)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        disposable?.dispose()
        disposable = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposable?.dispose()
        disposable = getNavigator()?.subscribe(::render)

        swipeRefreshLayout.setOnRefreshListener(this)

        // Fills items before the adapter is created, so the first layout already shows the legend
        // and the current congestions.
        refreshItems()

        val context = view.context
        val layoutManager = LinearLayoutManager(context)
        val adapter = AlvatoAdapter(items, this)

        recyclerView.setHasFixedSize(true)

        recyclerView.layoutManager = layoutManager

        context.drawable(R.drawable.divider)?.also { drawable ->
            recyclerView.addItemDecoration(DividerSkipDecoration(context, 1).also { it.setDrawable(drawable) })
        }

        recyclerView.adapter = adapter
    }

    override fun onRefresh() {
        // Only starts the fetch; isRefreshing stays true until render handles a Select event.
        AlvatoUpdater.fetchIfWaiting(true)
    }

    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Select -> {
                refreshItems()
                // Notifies for the whole list, since refreshItems may change the count and the
                // content of every row.
                recyclerView.adapter?.notifyDataSetChanged()
                swipeRefreshLayout.isRefreshing = false
            }
            else -> Unit
        }
    }

    /**
     * The status legend row is always at position 0, followed by one Item per congestion. With no
     * navigator, state or alvato, only the legend remains.
     */
    private fun refreshItems() {
        items.clear()
        items += Statuses(listOf(CongestionStatus.AVAILABLE, CongestionStatus.BUSY, CongestionStatus.RESTRICTED))
        items += getNavigator()?.state?.alvato?.map { Item(it) }.orEmpty()
    }

}
