/*
 * Shows a pull-to-refresh list of reservation categories, each followed by its passes and
 * reservation cards, all built from the navigator's state. In onViewCreated the fragment
 * subscribes to the navigator's store. Share, ticket-update, stop and reload events rebuild the
 * list from state, and the first two also request a new fetch. Reservation effects switch the
 * refresh spinner on and off. loadTickets dispatches a fetch for the distinct ticket types of the
 * user's tickets, followed by a dismiss action. Taps on cards, tasks, passes and links become
 * reservation flows, a pass detail sheet or URL-open actions, and the subscription lives from
 * onViewCreated to onDestroyView.
 */
package reservation

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.analytics.DialogHost
import app.context.util.ToolbarContent
import app.context.util.resolveApplication as ensureZenvatorApplication
import app.context.util.colorByName
import app.databinding.ReservationListBinding as FragmentReservationsBinding
import app.helpers.getZenvatorApplication
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.pass.PassDetailFragment
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LinkClickMovementMethod

import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.Information
import com.solbevia.zenvator.model.Pass
import com.solbevia.zenvator.model.PassBundle
import com.solbevia.zenvator.model.PassType
import com.solbevia.zenvator.model.Reservation
import com.solbevia.zenvator.model.ReservationCategory
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.ReservationEffect
import app.store2.ReservationAction as ReservationRequest
import com.solbevia.zenvator.reservation.ReservationAdapter

import app.redux.Subscription
import app.lineup.PartyDetail
import helpers.startReservation

class ReservationsFragment : Fragment(), ReservationListener, DialogHost,
    SwipeRefreshLayout.OnRefreshListener, HtmlTextLoader.HtmlImageGetter.ImageCallback,
    LinkClickMovementMethod.OnLinkClickListener, ToolbarContent {

    /**
     * Set by showDialog and handed back by getCurrentDialog; this class never shows or dismisses
     * it itself.
     */
    private var dialog: AlertDialog? = null
    /**
     * Created in onViewCreated and passed to the adapter as its text linker, so it is null before
     * the view exists.
     */
    private var htmlTextLoader: HtmlTextLoader? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Cleared before every new subscribe and in onDestroyView, so at most one store listener is
     * active at a time.
     */
    private var subscription: Subscription? = null

    /**
     * The adapter is given this same list instance, so updateReservations clears and refills it in
     * place rather than replacing it.
     */
    private val items = arrayListOf<ReservationItem>()

    /**
     * Information without a url is ignored; otherwise it opens with the BROWSER opener, while link
     * clicks and task actions use SYSTEM.
     */
    override fun onInformationClicked(info: Information) {
        val url = info.url ?: return
        val zenvatorAppState = getNavigator()
        zenvatorAppState?.dispatch(
            Action.OpenUrlAction(
                DeepLink(
                    url,
                    DeepLink.DeepLinkOpener.BROWSER
                )
            )
        )
    }

    /**
     * A missing string resource yields an empty title instead of null.
     */
    override val title2: String get() {
        return getStringValue("reservation_title").orEmpty()
    }

    override val menuResId: Int? get() {
        return R.id.menu_help
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        getNavigator()?.dispatch(
            Action.OpenUrlAction(
                DeepLink(uri.toString(), DeepLink.DeepLinkOpener.SYSTEM)
            )
        )
    }

    /**
     * Only records the dialog for getCurrentDialog; displaying it is left to the caller.
     */
    override fun showDialog(dialog: AlertDialog) {
        this.dialog = dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentReservationsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_reservations, container, false)
        // With no navigator the binding gets null colors.
        val colors = getNavigator()?.state?.colors
        binding.colors = colors

        val view = binding.root

        // Without an attached activity the view is returned before the list and refresh views are
        // looked up.
        activity ?: return view

        recyclerView = view.findViewById(R.id.reservations_recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.reservations_swipe_refresh_layout)

        // If the theme has no colorPrimary, 0 is used, which as an ARGB int is fully transparent.
        val colorPrimary = view.context.colorByName("colorPrimary") ?: 0x0
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the store from calling into views that no longer exist.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        htmlTextLoader = HtmlTextLoader(view.context, this)
        subscription?.unsubscribe()
        // The callback receives each dispatched action together with the state after it, and
        // rebuilds the list from that state rather than from the action.
        subscription = getNavigator()?.subscribe { action, state ->
            when (action) {
                is AppEvent.Share -> {
                    updateReservations(state.reservation.itemsOf, state.passes)
                    loadTickets()
                }
                is AppEvent.TicketUpdated -> {
                    updateReservations(state.reservation.itemsOf, state.passes)
                    loadTickets()
                }
                is AppEvent.Stop -> {
                    updateReservations(state.reservation.itemsOf, state.passes)
                }
                is AppEvent.Reload -> {
                    updateReservations(state.reservation.itemsOf, state.passes)
                }
                is AppEvent.Reservation -> {
                    // FetchingStarted turns the spinner on; ReservationsDisplayed rebuilds the
                    // list and turns it off; FailedToFetch turns it off and keeps the old list.
                    when (action.reservation) {
                        is ReservationEffect.ReservationsDisplayed -> {
                            updateReservations(state.reservation.itemsOf, state.passes)
                            swipeRefreshLayout.isRefreshing = false
                        }
                        is ReservationEffect.FetchingStarted -> {
                            swipeRefreshLayout.isRefreshing = true
                        }
                        is ReservationEffect.FailedToFetch -> {
                            swipeRefreshLayout.isRefreshing = false
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }

        recyclerView.run {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(view.context)
            // The adapter shares the items list and reports card, task, pass and link taps back to
            // this fragment.
            adapter = ReservationAdapter(items, 0, listener = this@ReservationsFragment, textLinker = htmlTextLoader, urlClickListener = this@ReservationsFragment)
        }

        swipeRefreshLayout.setOnRefreshListener(this)

        // Requests fresh data at once, then fills the list from the current state so it is not
        // empty while the fetch runs.
        loadTickets()

        val state = getNavigator()?.state ?: return
        updateReservations(state.reservation.itemsOf, state.passes)
    }

    override fun onImageLoaded() {
    }

    override fun onPassClicked(passBundle: PassBundle) {
        // The detail opens under the tag PASS in the child fragment manager, so it belongs to this
        // fragment.
        val fragment = PassDetailFragment()
        fragment.withPassBundle(passBundle)
        fragment.show(childFragmentManager, "PASS")
    }

    override fun getCurrentDialog(): AlertDialog? {
        return dialog
    }

    override fun onReservationClicked(reservation: Reservation) {
        getZenvatorApplication(this)
        openReservation(reservation)
    }

    /**
     * Starts the reservation flow for the user's first ticket and the party it is in (the party's tickets among the
     * user's); with no ticket the lottery shows its map alone.
     */
    private fun openReservation(reservation: Reservation) {
        // Example: tickets A (party p1), B (p1, p2) and C (p2) give ticket A, party p1 and party
        // tickets A and B. With no tickets, both the ticket and the party detail are null.
        val tickets = getNavigator()?.state?.tickets.orEmpty()
        val ticket = tickets.firstOrNull()
        val party = ticket?.parties?.firstOrNull()
        val partyDetail = party?.let { p -> PartyDetail(p, tickets.filter { t -> t.parties.any { it.id == p.id } }, false, false) }
        startReservation(this, reservation, ticket, partyDetail)
    }

    override fun onRefresh() {
        // A swipe triggers the same fetch; the spinner is then driven by the fetch effects handled
        // in the subscription.
        loadTickets()
    }

    override fun onTaskClicked(task: ReservationAction) {
        when (task) {
            is ReservationAction.MakeReservation -> {
                getZenvatorApplication(this)
                openReservation(task.reservation)
            }
            is ReservationAction.Action -> {
                getNavigator()?.dispatch(
                    Action.OpenUrlAction(
                        DeepLink(
                            task.url.toString(),
                            DeepLink.DeepLinkOpener.SYSTEM
                        )
                    )
                )
            }
        }
    }

    private fun loadTickets() {
        val tickets = getNavigator()?.state?.tickets
        // One entry per ticket type
        val ticketTypes = tickets?.map {
            it.type
        }?.distinctBy {
            it.id
        } ?: emptyList()

        // With no navigator, nothing is dispatched; otherwise the fetch is dispatched first and
        // the dismiss action after it.
        getNavigator()?.run {
            dispatch(Action.Reservation(ReservationRequest.Fetch(ticketTypes)))
            dispatch(Action.DismissAction)
        }
    }

    private fun updateReservations(currentReservationsMap: HashMap<ReservationCategory, ArrayList<Reservation>>, passes: List<Pass>) {
        requireContext().ensureZenvatorApplication()
        // Categories by priority, each followed by its passes (a space pass alone, the others in a carousel) and its
        // reservation cards by priority.
        val bundles = PassBundle.bundlePasses(passes)
        items.clear()
        // Example: category C (priority 1) with a space bundle S, non-space bundles X and Y, and
        // reservations r5 and r3 by priority gives C, S, carousel [X, Y], r3, r5. Bundles whose
        // category is not a key of the map are not shown.
        currentReservationsMap.keys.sortedBy { it.priority }.forEach { category ->
            items.add(ReservationItem.CategoryItem(category))
            val own = bundles.filter { it.category.id == category.id }
            own.filter { it.firstPassType() == PassType.SPACE }.forEach { items.add(ReservationItem.SpacePassItem(it)) }
            // A carousel is added only when the category has at least one non-space bundle; each
            // space bundle gets an item of its own.
            own.filter { it.firstPassType() != PassType.SPACE }.takeIf { it.isNotEmpty() }?.let { items.add(ReservationItem.PassCarouselItem(it)) }
            currentReservationsMap[category].orEmpty().sortedBy { it.priority }.forEach { items.add(ReservationItem.ReservationCardItem(it)) }
        }
        // Skips the notify when onCreateView returned before the list view was looked up.
        if (::recyclerView.isInitialized) recyclerView.adapter?.notifyDataSetChanged()
    }

    companion object {
    }
}
