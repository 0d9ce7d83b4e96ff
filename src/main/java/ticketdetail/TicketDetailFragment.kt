/*
 * Shows one ticket's details as a RecyclerView list inside a swipe-to-refresh layout. The ticket
 * comes from the "ticket" argument in onAttach. onCreateView builds the views, and onViewCreated
 * subscribes to navigator events and requests the ticket from the ticket API, handing the results
 * to a TaskDispatcher. updateViews turns ticketState into DetailListItem rows behind a new
 * TicketDetailAdapter, and TicketUpdated events for the same ticket id reload it. Row and button
 * clicks come back through TicketDetailListener. onDestroyView drops the subscription, the request
 * and the HTML loader.
 */
package ticketdetail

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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.action.ActionRunnable
import app.context.util.NavigationHost
import app.context.util.ToolbarContent
import app.context.util.resolveApplication as ensureApplication
import app.context.util.colorByName
import app.context.util.drawable
import app.databinding.RecyclerSwipeBinding
import app.dispatch.TaskDispatcher
import app.helpers.getStringValue
import app.helpers.navigator
import app.lineup.TicketDetail
import app.helpers.openUri
import app.mypage.ResultHandlers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import app.rx.applyIoSchedulers
import app.redux.Subscription
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.Ticket
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.party.view.PartyDetailFragment
import mf.TicketTransferFragment

class TicketDetailFragment : Fragment(), ToolbarContent, SwipeRefreshLayout.OnRefreshListener, HtmlTextHost, TicketDetailListener {
    /**
     * Holds the ticket shown and its companions. It stays null if onAttach finds no ticket
     * argument, and then updateViews, subscribeToState and every click handler return early.
     */
    @JvmField var ticketState: TicketDetail? = null

    private lateinit var recyclerView: RecyclerView

    /**
     * Exists only between onViewCreated and onDestroyView, so getHtmlLoader returns null outside
     * that span.
     */
    private var linkHandler: HtmlTextLoader? = null

    override fun getHtmlLoader() = linkHandler

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private var subscription: Subscription? = null
    /**
     * The pending ticket request. It is always disposed before being replaced, so at most one is
     * live.
     */
    private var disposable: Disposable? = null

    private lateinit var viewAdapter: RecyclerView.Adapter<*>

    private lateinit var viewManager: RecyclerView.LayoutManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val ticket = arguments?.getParcelable<Ticket>("ticket") ?: return
        // Companions start empty here, so the companion section is absent until ticketState is
        // replaced.
        ticketState = TicketDetail(ticket, arrayListOf())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: RecyclerSwipeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_detail, container, false)
        val colors = navigator?.state?.colors
        binding.colors = colors
        val rootView: View = binding.root
        recyclerView = rootView.findViewById(R.id.ticket_detail_recycler_view)
        viewManager = LinearLayoutManager(rootView.context)
        // This first adapter is empty; updateViews sets a new one on every rebuild.
        viewAdapter = TicketDetailAdapter(mutableListOf(), this, this)

        recyclerView.setHasFixedSize(true)
        // No divider decoration is added if the divider drawable cannot be resolved.
        recyclerView.context.drawable(R.drawable.divider)?.let { drawable ->
            val dividerItemDecoration = DividerSkipDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(drawable)
            recyclerView.addItemDecoration(dividerItemDecoration)
        }
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter

        // Falls back to 0 when the theme has no colorPrimary, giving all three spinner colors that
        // value.
        val colorPrimary = rootView.context.colorByName("colorPrimary") ?: 0
        swipeRefreshLayout = rootView.findViewById(R.id.ticket_detail_swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        applyTheme()
        // Starts a request from onCreateView. onViewCreated disposes it and starts another.
        onRefresh()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are released here because their callbacks lead to updateViews, which touches the
        // views being destroyed.
        subscription?.dispose()
        subscription = null
        disposable?.dispose()
        disposable = null
        linkHandler?.cancelDownloads()
        linkHandler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linkHandler = HtmlTextLoader(view.context, this)
        subscription?.dispose()
        // Navigator events reach render for the lifetime of this view.
        subscription = navigator?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        disposable?.dispose()
        // Replaces the request started by onRefresh during onCreateView, so only one stays live.
        disposable = subscribeToState()
    }

    override fun onRefresh() {
        disposable?.dispose()
        disposable = subscribeToState()
    }

    override fun onImageLoaded() {
        val runnable = ActionRunnable(this)
        // Posting to the main looper runs the work on the UI thread whatever thread calls this.
        Handler(Looper.getMainLooper()).post(runnable)
    }

    // Loads the ticket again; without an api or a ticket id nothing is requested.
    private fun subscribeToState(): Disposable {
        // EmptyDisposable.NEVER lets callers store and dispose the result the same way when
        // nothing was requested.
        val api = navigator?.state?.api ?: return EmptyDisposable.NEVER
        val ticketId = ticketState?.ticket?.ticketId ?: return EmptyDisposable.NEVER

        // The response is handed to a TaskDispatcher for this fragment, and errors go to the
        // ticket-detail error logger.
        return api.ticketApi
                .getTicket(ticketId)
                .applyIoSchedulers()
                .subscribe(TaskDispatcher(this),
                        ResultHandlers.TICKET_DETAIL_ERROR_LOGGER)
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        openUri(uri)
    }

    fun applyTheme() {
        context?.ensureApplication()
        updateViews()
    }

    /**
     * Rebuilds the rows from the ticket shown: its header and details, its companions, its parties,
     * its festival dates (each opening the reservation orders of that date), the alert footer and the
     * transfer and registration buttons. Without a ticket nothing changes.
     */
    fun updateViews() {
        val detail = ticketState ?: return
        // A detached fragment has no context, so nothing is rebuilt.
        val context = context ?: return
        val ticket = detail.ticket
        val items = mutableListOf<DetailListItem>(DetailListItem.HeaderItem(ticket))
        items += DetailListItem.SectionHeaderItem(getStringValue("ticket_detail_ticket_section"))
        items += DetailListItem.DetailItem(getStringValue("ticket_detail_name"), ticket.name, ItemType.NORMAL, false)
        // Only the reference number row is built as selectable.
        items += DetailListItem.DetailItem(getStringValue("ticket_detail_reference_number"), ticket.referenceNumber, ItemType.NORMAL, true)
        items += DetailListItem.DetailItem(getStringValue("ticket_detail_status"), ticket.getStatusLabel(context),
            if (ticket.registered == true) ItemType.SUCCESS else ItemType.ALERT, false)
        if (detail.companions.isNotEmpty()) {
            items += DetailListItem.SectionHeaderItem(getStringValue("ticket_detail_companion_section"))
            detail.companions.forEach { companion ->
                items += DetailListItem.DetailItem(companion.name, companion.getStatusLabel(context),
                    if (companion.registered == true) ItemType.SUCCESS else ItemType.ALERT, false)
            }
        }
        if (ticket.parties.isNotEmpty()) {
            items += DetailListItem.SectionHeaderItem(getStringValue("ticket_detail_party_section"))
            ticket.parties.forEach { items += DetailListItem.PartyItem(it) }
        }
        if (ticket.type.festivalDates.isNotEmpty()) {
            items += DetailListItem.SectionHeaderItem(getStringValue("ticket_detail_reservation_orders_section"))
            ticket.type.festivalDates.forEach { items += DetailListItem.ReservationOrdersItem(it) }
        }
        // A null companionsAllRegistered counts as all registered. For example, registered true
        // with companionsAllRegistered null gives no footer alert, registration off and transfer
        // on. With companionsAllRegistered false it gives the alert, registration on and transfer
        // on. With registered null it gives the alert, registration on and transfer off.
        val registered = ticket.registered == true && ticket.companionsAllRegistered != false
        items += DetailListItem.FooterItem(if (registered) null else getStringValue("ticket_detail_not_registered_alert"))
        items += DetailListItem.ActionButtonsItem(!registered, ticket.registered == true)
        // The list is replaced wholesale; viewAdapter keeps the empty adapter from onCreateView.
        recyclerView.adapter = TicketDetailAdapter(items, this, this)
        // Ends the swipe spinner once rows are rebuilt.
        swipeRefreshLayout.isRefreshing = false
    }

    override val title2: String get() {
        // An empty title is used when the string value is missing.
        return getStringValue("ticket_detail_title").orEmpty()
    }

    override val menuResId: Int? get() {
        return R.id.menu_help
    }

    override fun onReservationOrdersItemClick(item: DetailListItem.ReservationOrdersItem) {
        val ticket = ticketState?.ticket ?: return
        (parentFragment as? NavigationHost)?.let {
            val fragment = TicketReservationOrdersFragment.newInstance(ticket, item.festivalDate)
            it.showChildFragment(fragment, "ticket_reservation_orders")
        }
    }

    override fun onPartyItemClick(item: DetailListItem.PartyItem) {
        val ticket = ticketState?.ticket ?: return
        (parentFragment as? NavigationHost)?.let {
            val fragment = PartyDetailFragment()
            fragment.withArguments(PartyDetailFragment.Mode.ModeDefault, ticket, item.party)
            it.showChildFragment(fragment, "party_detail")
        }
    }

    override fun onTransferClick() {
        val ticket = ticketState?.ticket ?: return
        val fragment = TicketTransferFragment()
        fragment.arguments = Bundle().apply {
            // Uses the same "ticket" key that onAttach reads.
            putParcelable("ticket", ticket)
        }
        fragment.show(childFragmentManager, "ticket_transfer")
    }

    override fun onRegistrationClick() {
        // Nothing is dispatched when no deep link exists for the registration path.
        val url = DeepLink.fromPath("ticket_registration", requireContext()) ?: return
        val action: Action = Action.OpenUrlAction(url)
        navigator?.dispatch(action)
    }

    private fun render(event: AppEvent, appState: AppState) {
        when (event) {
            is AppEvent.TicketUpdated -> {
                val ticketId = event.ticket.ticketId
                // Only an update for the ticket id shown triggers a reload; the rows change when
                // the new response is dispatched.
                if (ticketId == ticketState?.ticket?.ticketId) {
                    onRefresh()
                }
            }
            is AppEvent.Share -> {
                // A Share event rebuilds the rows from the current ticketState without a request.
                applyTheme()
            }
            else -> {
            }
        }
    }

    companion object
}
