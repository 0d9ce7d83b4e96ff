/*
 * Lists help articles grouped by category, built from the help part of the navigator's state, and
 * opens a HelpDetailFragment through the parent fragment when a row is tapped. Creating the view
 * and pulling to refresh both call HelpUpdater.fetchIfWaiting(true); the spinner stops when a HELP
 * RetrieveRemoteResource event reaches render or when loadItems rebuilds the list. The event
 * subscription is made in onViewCreated and released in onDestroyView, and a Retry event rebuilds
 * the rows from state.
 */
package help.rows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtatro.R
import com.solbevia.zenvator.service.HelpUpdater
import com.solbevia.zenvator.service.RemoteResourceType
import app.databinding.FragmentHelpListBinding2 as FragmentHelpListBinding
import app.helpers.getNavigator
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.redux.Subscription
import app.context.util.ChildFragmentListener
import app.context.util.ToolbarContent
import app.context.util.colorByName
import app.context.util.dividerDrawable
import app.context.util.stringByName
import app.ui.zenvator.DividerSkipDecoration

class HelpListFragment : Fragment(), ToolbarContent, OnHelpSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    override val title2: String get() {
        return context?.stringByName("help_title") ?: ""
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    internal lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private var subscription: Subscription? = null
    private val items = mutableListOf<HelpListItem>()

    /**
     * Nothing happens unless the parent fragment implements ChildFragmentListener; the detail
     * fragment is shown under the tag "help".
     */
    override fun onHelpSelected(item: HelpListItem.HelpItem) {
        (parentFragment as? ChildFragmentListener)?.showChildFragment(
            HelpDetailFragment().withHelp(item.help),
            "help"
        )
    }

    companion object;

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentHelpListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_list, container, false)
        val viewModel = getNavigator()?.state
        binding.colors = viewModel?.colors
        val v = binding.root
        recyclerView = v.findViewById<RecyclerView>(R.id.help_list_recycler_view)
        viewManager = LinearLayoutManager(v.context)
        // Starts with the empty items list; loadItems replaces this adapter with one over a
        // freshly built list.
        viewAdapter = SettingsAdapter(items, this)
        recyclerView.apply {
            setHasFixedSize(true)
            context.dividerDrawable()?.let {
                addItemDecoration(
                    DividerSkipDecoration(this.context, RecyclerView.VERTICAL).apply {
                        setDrawable(it)
                    })
            }
            layoutManager = viewManager
            adapter = viewAdapter
        }

        swipeRefreshLayout = v.findViewById<SwipeRefreshLayout>(R.id.help_list_swipe_refresh_layout)
        // Falls back to 0 when the named color cannot be resolved; the same color fills all three
        // spinner slots.
        val colorPrimary = v.context.colorByName("colorPrimary") ?: 0
        swipeRefreshLayout.setColorSchemeColors(
            colorPrimary,
            colorPrimary,
            colorPrimary
        )
        loadItems()
        HelpUpdater.fetchIfWaiting(true)

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener and subscription along with the view keeps events and pulls from
        // reaching a destroyed view.
        swipeRefreshLayout.setOnRefreshListener(null)
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first so a recreated view never holds two.
        subscription?.unsubscribe()
        subscription = getNavigator()?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onRefresh() {
        HelpUpdater.fetchIfWaiting(true)
    }

    private fun render(event: AppEvent, viewModel: AppState) {
        when (event) {
            is AppEvent.RetrieveRemoteResource -> {
                // Other resource types leave the spinner running.
                if (event.resourceType == RemoteResourceType.HELP) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
            is AppEvent.Retry -> {
                loadItems()
            }
            else -> {
            }
        }
    }

    internal fun loadItems() {
        // Without help state, the current rows and spinner are left unchanged.
        val helpState = getNavigator()?.state?.help ?: return

        val temp = mutableListOf<HelpListItem>()

        // For category A with two articles and category B with one, the rows are an empty header,
        // A, two articles, an empty header, B, one article, and a final empty header, eight in
        // all.
        helpState.categories.forEach { category ->
            temp.add(HelpListItem.HeaderItem(""))
            temp.add(HelpListItem.HeaderItem(category.name))
            // Articles whose category id matches no category are not shown; a category with no
            // articles still gets its header rows.
            helpState.items.filter { it.category.id == category.id }.forEach { help ->
                temp.add(HelpListItem.HelpItem(help))
            }
        }
        temp.add(HelpListItem.HeaderItem(""))

        recyclerView.adapter = SettingsAdapter(temp, this)
        swipeRefreshLayout.isRefreshing = false
    }
}
