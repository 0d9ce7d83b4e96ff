/*
 * Shows a scrolling list built from the navigator store state: a ticket section, then one row per
 * ticket–party pair, then one row per ticket–festival-date pair. rebuildList reads the current
 * state and installs a new MyPageAdapter each time. It runs when the view is created and again
 * when the store subscription delivers Resume, Share or reservation-order resource events.
 * Swipe-to-refresh only dispatches a refresh action, and the next rebuild stops the spinner. Row
 * and button callbacks from the adapter arrive through the MyPageListener methods, which open
 * child fragments on the parent NavigationHost or dispatch store actions.
 */
package app.mypage

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil.inflate
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.helpers.openUri
import app.analytics.DialogHost
import app.context.util.NavigationHost
import app.context.util.ToolbarContent
import app.context.util.resolveApplication as ensureZenvatorApplication
import app.context.util.colorByName
import app.databinding.FragmentMyPageBinding as MyPageBinding
import app.helpers.getStringValue
import app.helpers.navigator
import app.lineup.CallbackAdapter
import app.lineup.PartyDetail
import app.party.view.PartyDetailFragment
import app.party.view.PartyInvitationFragment
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.Party
import com.solbevia.zenvator.model.Ticket
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import com.solbevia.zenvator.reservation.TicketCardinality
import com.solbevia.zenvator.service.RemoteResourceType
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import reservation.ReservationsFragment
import app.redux.Subscription
import ticketdetail.TicketDetailFragment
import ticketdetail.TicketReservationOrdersFragment

class MyPageFragment : Fragment(), ToolbarContent, SwipeRefreshLayout.OnRefreshListener, MyPageListener, HtmlTextHost, DialogHost {

    companion object

    /**
     * These four are assigned in onCreateView; touching any of them before that throws because
     * they are lateinit.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var recyclerView: RecyclerView

    /**
     * Holds the last dialog handed to showDialog so getCurrentDialog can return it; nothing here
     * shows or dismisses it.
     */
    private var dialog: AlertDialog? = null
    private var htmlTextLoader: HtmlTextLoader? = null
    /**
     * Replaced in onViewCreated and cancelled in onDestroyView, so the store callback is tied to
     * the current view's lifetime.
     */
    private var store2Subscription: Subscription? = null
    /**
     * Only the most recent leave-party chain is kept; each onLeaveParty call overwrites it, and
     * onDestroyView disposes it.
     */
    private var leaveDisposable: Disposable? = null

    /**
     * An empty title is used when the string lookup yields null.
     */
    override val title2 get() = getStringValue("my_page_title").orEmpty()

    override val menuResId: Int? get() = R.id.menu_help

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Colors come from the navigator state and are null when there is no navigator.
        val binding: MyPageBinding = inflate(inflater, R.layout.fragment_my_page, container, false)
        val state = navigator?.state
        binding.colors = state?.colors
        val v = binding.root
        // The list starts with an empty adapter, which rebuildList replaces a few lines below.
        recyclerView = v.findViewById<RecyclerView>(R.id.my_page_recycler_view).apply {
            viewManager = LinearLayoutManager(v.context)
            viewAdapter = MyPageAdapter(mutableListOf(), this@MyPageFragment, this@MyPageFragment)
            setHasFixedSize(false)
            layoutManager = viewManager
            adapter = viewAdapter
        }

        // Falls back to color 0 when the named color cannot be resolved; passing the same color
        // three times keeps the refresh spinner in one color.
        val accentColor = v.context.colorByName("colorPrimary") ?: 0
        swipeRefreshLayout = v.findViewById(R.id.my_page_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(accentColor, accentColor, accentColor)
        // Shows whatever the store already holds, then asks it for fresh data.
        rebuildList()
        onRefresh()

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()

        store2Subscription?.cancel()
        store2Subscription = null

        htmlTextLoader?.cancelDownloads()
        htmlTextLoader = null

        leaveDisposable?.dispose()
        leaveDisposable = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new loader is made for each view and its downloads are cancelled in onDestroyView.
        htmlTextLoader = HtmlTextLoader(view.context, this)
        // Cancelling first keeps at most one render callback registered, even if the view is
        // created again.
        store2Subscription?.cancel()
        store2Subscription = navigator?.subscribe(::render)

        swipeRefreshLayout.setOnRefreshListener(this)
    }

    /**
     * Resume and Share always rebuild, RetrieveRemoteResource rebuilds only for reservation
     * orders, and every other event is ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Resume -> {
                rebuildList()
                clearErrors()
            }
            is AppEvent.Share -> {
                rebuildList()
                clearErrors()
            }
            is AppEvent.RetrieveRemoteResource -> {
                if (event.resourceType == RemoteResourceType.RESERVATION_ORDER) {
                    rebuildList()
                }
            }
            else -> {
            }
        }
    }

    /**
     * This only records the dialog; it does not display it.
     */
    override fun showDialog(dialog: AlertDialog) {
        this.dialog = dialog
    }

    override fun getCurrentDialog() = dialog

    fun rebuildList() {
        // Without a navigator nothing is rebuilt, and a running refresh spinner is left on.
        val storeState = navigator?.state ?: return
        val tickets = storeState.tickets

        // Pairs each ticket with each of its parties; for example, t1 in parties A and B and t2 in
        // none gives [(t1,A),(t1,B)]. A party shared by two tickets yields two rows.
        val partyPairs = tickets.flatMap { ticket -> ticket.parties.map { Pair(ticket, it) } }
        // Same pairing for festival dates: a ticket with two dates contributes two pairs.
        val datePairs = storeState.tickets.flatMap { ticket -> ticket.type.festivalDates.map { Pair(ticket, it) } }

        val items = mutableListOf<MyPageItem>()
        // With no tickets, the header gets no action button, and a description row carries the
        // button instead.
        if (tickets.isEmpty()) {
            items += MyPageItem.HeaderItem(
                ItemType.TICKET,
                getStringValue("my_page_ticket"),
                null
            )
            items += MyPageItem.DescriptionItem(
                ItemType.TICKET,
                getStringValue("my_page_${ItemType.TICKET.toLowerName()}_description"),
                getStringValue("my_page_${ItemType.TICKET.toLowerName()}_button")
            )
        } else {
            clearErrors()
            items += MyPageItem.HeaderItem(
                ItemType.TICKET,
                getStringValue("my_page_ticket"),
                getStringValue("my_page_ticket_button")
            )
            for (ticket in tickets) {
                items += MyPageItem.TicketItem(ticket)
            }
        }
        // The parties the tickets are in, then each ticket's festival dates, whose rows open that
        // day's reservation orders.
        if (partyPairs.isNotEmpty()) {
            // A section with no pairs is left out entirely, including its spacer.
            items += MyPageItem.SpacerItem()
            items += MyPageItem.HeaderItem(ItemType.PARTY, getStringValue("my_page_party"), null)
            // The lateinit fields are filled at once through also; the row would throw if read
            // without them.
            partyPairs.forEach { (ticket, party) -> items += MyPageItem.PartyItem().also { it.ticket = ticket; it.party = party } }
        }
        if (datePairs.isNotEmpty()) {
            items += MyPageItem.SpacerItem()
            items += MyPageItem.HeaderItem(ItemType.RESERVATION_ORDER, getStringValue("my_page_reservation_order"),
                getStringValue("my_page_reservation_order_button"))
            datePairs.forEach { (ticket, date) -> items += MyPageItem.ReservationOrdersItem().also { it.ticket = ticket; it.festivalDate = date } }
        }
        clearErrors()
        // Every rebuild installs a new adapter holding the full list instead of changing the
        // current one.
        recyclerView.adapter = MyPageAdapter(
            items,
            this@MyPageFragment,
            this@MyPageFragment
        )
        // Stops the spinner started by a swipe or by onRefresh.
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Posting to the main looper makes the invalidate run on the UI thread, whatever thread
     * reports the load.
     */
    override fun onImageLoaded() {
        Handler(Looper.getMainLooper()).post {
            recyclerView.invalidate()
        }
    }

    /**
     * Header buttons and description buttons route the same way; PARTY and any other section do
     * nothing.
     */
    override fun onHeaderActionClick(section: ItemType) {
        when (section) {
            ItemType.TICKET -> openDrareLio()
            ItemType.RESERVATION_ORDER -> openReservation()
            else -> {
            }
        }
    }

    override fun onDescriptionActionClick(section: ItemType) {
        when (section) {
            ItemType.TICKET -> openDrareLio()
            ItemType.RESERVATION_ORDER -> openReservation()
            else -> {
            }
        }
    }

    /**
     * The ticket travels as a parcelable under "ticket"; if the parent is not a NavigationHost,
     * the click is dropped.
     */
    override fun onTicketClick(ticket: Ticket) {
        clearErrors()
        (parentFragment as? NavigationHost)?.showChildFragment(
            TicketDetailFragment().apply {
                val args = Bundle()
                args.putParcelable("ticket", ticket)
                arguments = args
            },
            "ticket_detail"
        )
    }

    override fun onTicketDateClick(ticket: Ticket, date: FestivalDate) {
        (parentFragment as? NavigationHost)?.showChildFragment(
            TicketReservationOrdersFragment.newInstance(ticket, date),
            "ticket_reservation_orders"
        )
    }

    override fun onPartyDetailClick(ticket: Ticket, party: Party) {
        (parentFragment as? NavigationHost)?.showChildFragment(
            PartyDetailFragment().apply { withArguments(PartyDetailFragment.Mode.ModeDefault, ticket, party) },
            "party_detail"
        )
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        openUri(uri)
    }

    /**
     * Only dispatches the action; the list changes later, when render receives the resulting
     * events.
     */
    override fun onRefresh() {
        navigator?.dispatch(Action.RefreshAction)
    }

    fun openDrareLio() {
        // If the deep link cannot be built, nothing is dispatched.
        val url = DeepLink.fromPath("ticket_registration", requireContext()) ?: return
        navigator?.dispatch(Action.OpenUrlAction(url))
    }

    fun openReservation() {
        (parentFragment as? NavigationHost)?.showChildFragment(
            ReservationsFragment(),
            "reservation"
        )
    }

    fun clearErrors(): TicketCardinality? {
        requireContext().ensureZenvatorApplication()
        return null
    }

    /**
     * Offers the user's tickets that are not yet in the party and, if the party has a date, only
     * those holding it. For example, with tickets t1, t2, t3, t1 already in the party, and only t2
     * having the party's date, the list is [t2]. A party of null stops here.
     */
    override fun onJoinParty(partyDetail: PartyDetail) {
        val party = partyDetail.party ?: return
        var tickets = (navigator?.state?.tickets ?: ArrayList()).filterNot { ticket -> partyDetail.tickets.any { it.ticketId == ticket.ticketId } }
        party.festivalDate?.let { festivalDate -> tickets = tickets.filter { ticket -> ticket.hasDate(festivalDate) } }
        (parentFragment as? NavigationHost)?.showChildFragment(
            PartyInvitationFragment().apply {
                val args = Bundle()
                args.putParcelable("party", party)
                args.putParcelableArrayList("tickets", ArrayList(tickets))
                arguments = args
            },
            "party_invitation"
        )
    }

    override fun onLeaveParty(partyDetail: PartyDetail) {
        val context = context ?: return
        // Uses the first ticket whose parties include this one; with no match, or no context or
        // api, nothing happens.
        val ticket = (navigator?.state?.tickets)?.find { it.hasParty(partyDetail.party) } ?: return
        val api = navigator?.state?.api ?: return
        // The confirmation result flows into EffectTask, and its output goes to
        // SwitchConsumer(this, 1) or, on error, to CallbackAdapter.
        leaveDisposable = showConfirmDialog(context, null, getStringValue("party_detail_confirm_leave"))
            .flatMap(EffectTask(this, context, api, partyDetail, ticket))
            .subscribe(SwitchConsumer(this, 1), CallbackAdapter(this, context))
    }

    /**
     * Null before onViewCreated and after onDestroyView.
     */
    override fun getHtmlLoader() = htmlTextLoader
}
