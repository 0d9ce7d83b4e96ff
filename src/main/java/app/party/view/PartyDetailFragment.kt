/*
 * Shows one party's details and lets the user leave it, invite tickets to it, open a ticket, or
 * continue a reservation. onAttach reads the mode, ticket and party from the arguments, and
 * onCreateView builds the list with an empty adapter. onViewCreated subscribes to the navigator's
 * store and starts a refresh. Each refresh fetches the party through the API and keeps it as
 * viewState, and populateTickets then rebuilds every list row from viewState and the app's own
 * tickets. Store events either rebuild the rows or fetch again. onDestroyView drops the store
 * subscription, the pending request and the image downloads.
 */
package app.party.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.Party
import com.solbevia.zenvator.model.Reservation
import com.solbevia.zenvator.model.Ticket
import com.solbevia.zenvator.party.PartyDetailAdapter
import com.solbevia.zenvator.reservation.TicketCardinality
import app.helpers.openUri
import app.analytics.DialogHost
import app.analytics.hide
import app.analytics.show
import app.databinding.PartyDetailBindingImpl as FragmentPartyDetailBinding
import app.helpers.getNavigator
import app.helpers.getStringValue
import helpers.startReservation
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import app.lineup.PartyDetail
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.rx.applySchedulers
import app.redux.Subscription
import ticketdetail.TicketReservationOrdersFragment
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import app.context.util.ChildFragmentListener
import app.context.util.NavigationHost
import app.context.util.ToolbarContent
import app.context.util.colorByName
import app.context.util.drawable
import app.context.util.stringByName
import app.context.util.ticketCardinality as getTicketCardinality
import app.party.view.PartyDetailListener as PartyDetailActions
import app.party.view.PartyDetailItem as Item

/**
 * Acts as the list adapter's listener, the swipe-refresh and button click listener, the dialog and
 * HTML-loader host, and the toolbar title source.
 */
class PartyDetailFragment : Fragment(), ToolbarContent, SwipeRefreshLayout.OnRefreshListener, PartyDetailActions, DialogHost, HtmlTextHost, View.OnClickListener, TitleProvider {
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var actionButtonContainer: FrameLayout
    private lateinit var actionButton: MaterialButton
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * The store subscription that feeds render; it is replaced in onViewCreated and cleared in
     * onDestroyView.
     */
    private var subscription: Subscription? = null
    /**
     * Returned by getHtmlLoader; it is null before onViewCreated and after onDestroyView.
     */
    private var callbacks: HtmlTextLoader? = null
    override fun getHtmlLoader() = callbacks
    private var mode: Mode = Mode.ModeDefault
    private var ticket: Ticket? = null
    private var party: Party? = null
    /**
     * Set by showDialog and read back through getCurrentDialog.
     */
    @JvmField var dialog: AlertDialog? = null
    override fun getCurrentDialog() = dialog
    override fun showDialog(dialog: AlertDialog) { this.dialog = dialog }
    /**
     * Holds either the party fetch or the leave flow, never both, because onRefresh disposes
     * whatever is held before it stores a new fetch.
     */
    private var disposable: Disposable? = null
    /**
     * Null until the first successful fetch; populateTickets, onLeaveClicked, onAddClicked and
     * onClick return early while it is null.
     */
    private var viewState: PartyDetail? = null

    companion object {
        const val ARG_MODE = "mode"
        const val ARG_TICKET = "ticket"
        const val ARG_PARTY = "party"
    }

    sealed class Mode : Parcelable {
        object ModeDefault : Mode() {
            /**
             * Writes one int, which createFromParcel reads and discards, so reading consumes
             * exactly what writing produced.
             */
            override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
            override fun describeContents(): Int = 0
            @Suppress("unused")
            @JvmField val CREATOR: Parcelable.Creator<ModeDefault> = object : Parcelable.Creator<ModeDefault> {
                override fun newArray(size: Int): Array<ModeDefault?> = arrayOfNulls(size)
                override fun createFromParcel(parcel: Parcel): ModeDefault {
                    @Suppress("UNUSED_VARIABLE")
                    val unused = parcel.readInt()
                    return ModeDefault
                }
            }
        }

        /**
         * Parcels only the reservation, and the Parcel constructor reads it back through
         * Reservation.CREATOR, so writing and reading must stay in step.
         */
        data class ForReservation(val reservation: Reservation) : Mode() {
            constructor(parcel: Parcel) : this(reservation = Reservation.CREATOR.createFromParcel(parcel))
            override fun writeToParcel(out: Parcel, flags: Int) = reservation.writeToParcel(out, flags)
            override fun describeContents(): Int = 0

            companion object {
                @Suppress("unused")
                @JvmField val CREATOR: Parcelable.Creator<ForReservation> = object : Parcelable.Creator<ForReservation> {
                    override fun newArray(size: Int): Array<ForReservation?> = arrayOfNulls(size)
                    override fun createFromParcel(parcel: Parcel): ForReservation = ForReservation(parcel)
                }
            }
        }
    }

    /**
     * Call this on a new instance before it is attached, because onAttach is where the arguments
     * are read; onAttach turns a null mode into ModeDefault.
     */
    fun withArguments(mode: Mode?, ticket: Ticket?, party: Party): PartyDetailFragment {
        arguments = Bundle().apply {
            putParcelable(ARG_MODE, mode)
            putParcelable(ARG_TICKET, ticket)
            putParcelable(ARG_PARTY, party)
        }
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context

        callbacks = HtmlTextLoader(context, this)

        // Unsubscribes any earlier subscription first, so re-creating the view does not register
        // render twice.
        subscription?.unsubscribe()
        subscription = getNavigator(this)?.subscribe(::render)

        swipeRefreshLayout.setOnRefreshListener(this)
        actionButton.setOnClickListener(this)

        // The action button is only shown in ForReservation mode, matching onClick, which only
        // acts in that mode.
        when (mode) {
            Mode.ModeDefault -> actionButtonContainer.hide()
            else -> actionButtonContainer.show()
        }

        onRefresh()
    }

    /**
     * Returns EmptyDisposable.NEVER without fetching when the navigator state has no API client or
     * the party has no id. On success it stores the converted party and rebuilds the rows, which
     * also stops the spinner. On error it stops the spinner and shows the error.
     */
    fun createSubscription(): Disposable {
        val apiClient = (getNavigator(this)?.state as AppState?)?.api ?: return EmptyDisposable.NEVER
        val partyId = party?.id ?: return EmptyDisposable.NEVER
        return apiClient.partyApi.getParty(partyId).applySchedulers().subscribe({ response ->
            viewState = PartyDetail.fromResource(response)
            populateTickets()
        }) { throwable ->
            throwable.printStackTrace()
            swipeRefreshLayout.isRefreshing = false
            // The fragment may already be detached when the error arrives, in which case no error
            // is shown.
            context?.let { showError(it, null, throwable) }
        }
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        openUri(uri)
    }

    /**
     * Does nothing unless there is a context, a ticket from the arguments, a loaded party id and
     * an API client.
     */
    override fun onLeaveClicked() {
        val context = context ?: return
        val ticketId = ticket?.ticketId ?: return
        val partyId = viewState?.party?.id ?: return
        val apiClient = (getNavigator(this)?.state as AppState?)?.api ?: return
        // The confirm dialog emits a boolean and filter keeps only true, so cancelling sends no
        // request; a confirmed leave removes the ticket and then fetches again.
        disposable = showConfirmDialog(context, null, getStringValue("party_detail_confirm_leave")).filter { it }.flatMapSingle {
            apiClient.partyApi.removeTicketFromParty(partyId, ticketId).applySchedulers()
        }.subscribe({
            onRefresh()
        }) {
            showError(context, null, it)
        }
    }

    /**
     * Uses the festival date of the party from the arguments, and does nothing when there is no
     * date or the parent is not a ChildFragmentListener.
     */
    override fun onTicketClicked(ticket: Ticket) {
        val date = this.party?.festivalDate ?: return
        val host = parentFragment as? ChildFragmentListener ?: return
        val fragment = TicketReservationOrdersFragment.newInstance(ticket, date)
        host.showChildFragment(fragment, "ticket_reservation_orders")
    }

    /**
     * Offers the app's tickets that are not yet in the party and, when the party has a festival
     * date, that have that date. Example: the app holds A, B and C, the party has B, and only A
     * has the date, so only A is offered.
     */
    override fun onAddClicked() {
        val party = viewState?.party ?: return
        val tickets = (getNavigator(this)?.state as AppState?)?.tickets ?: arrayListOf()
        val attendants = viewState?.tickets ?: arrayListOf()
        val notAttendingTickets = tickets.filterNot { t -> attendants.any { t.ticketId == it.ticketId } }
        val date = party.festivalDate
        val invitableTickets = if (date != null) notAttendingTickets.filter { it.hasDate(date) } else notAttendingTickets
        val fragment = PartyInvitationFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("party", party)
            putParcelableArrayList("tickets", ArrayList(invitableTickets))
        }
        (parentFragment as? NavigationHost)?.showChildFragment(fragment, "party_invitation")
    }

    /**
     * Returns early while detached, without app state, or before the first fetch, which is why the
     * call in onCreateView shows nothing on first creation.
     */
    private fun populateTickets() {
        val context = context ?: return
        val appState = getNavigator(this)?.state as AppState? ?: return
        val viewState = viewState ?: return
        val ts = appState.tickets

        val data = arrayListOf<Item>()
        data += Item.DescriptionHeader

        // For MULTIPLE, the party's tickets are split into own tickets (whose ticketId is among
        // the app's tickets) and the rest, and each non-empty group gets a header. Example: the
        // party has X, Y and Z and the app holds Y, giving the rows DescriptionHeader,
        // SectionHeader(""), Y, the "other" header, X, Z, then Footer.
        when (context.getTicketCardinality()) {
            TicketCardinality.MULTIPLE -> {
                val (own, rest) = viewState.tickets.partition { ts.any { t -> it.ticketId == t.ticketId } }

                if (own.isNotEmpty()) {
                    data += Item.SectionHeader("")
                    data += own.map { Item.Ticket(it) }
                }

                if (rest.isNotEmpty()) {
                    data += Item.SectionHeader(getStringValue("party_detail_other_title") ?: "")
                    data += rest.map { Item.Ticket(it) }
                }
            }

            else -> {
                for (ticket in viewState.tickets) {
                    // registered true gives colorSuccess, and false or null gives colorAlert; if
                    // that name does not resolve, textColorTertiary is used, and 0 if that fails
                    // too.
                    var color = when (ticket.registered) {
                        true -> context.colorByName("colorSuccess")
                        else -> context.colorByName("colorAlert")
                    } ?: context.colorByName("textColorTertiary") ?: 0
                    var label: String? = ticket.getStatusLabel(context)
                    val registered = ts.any { ticket.ticketId == it.ticketId }
                    // Tickets the app holds override the status with the "you" label and the
                    // tertiary color.
                    if (registered) {
                        color = context.colorByName("textColorTertiary") ?: 0
                        label = context.stringByName("you")
                    }
                    // A null registered counts as false, which shows the icon and hides the
                    // accessory.
                    data += Item.Item(key = ticket, title = ticket.name, detail = label, detailColor = color, showAccessory = ticket.registered ?: false, showIcon = !(ticket.registered ?: false))
                }
            }
        }
        // The footer is always the last row and carries the invite and leave flags.
        data += Item.Footer(viewState.canInvite, viewState.canLeave)

        // Each rebuild installs a new adapter instead of updating viewAdapter.
        recyclerView.adapter = PartyDetailAdapter(data, this, this)

        swipeRefreshLayout.isRefreshing = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so the party is available for the title and the first fetch.
        mode = arguments?.getParcelable<Mode>(ARG_MODE) ?: Mode.ModeDefault
        ticket = arguments?.getParcelable(ARG_TICKET)
        party = arguments?.getParcelable(ARG_PARTY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentPartyDetailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_party_detail, container, false)
        // colors and strings stay null when the navigator has no AppState.
        binding.colors = (getNavigator(this)?.state as AppState?)?.colors
        binding.strings = (getNavigator(this)?.state as AppState?)?.strings
        val rootView = binding.root

        recyclerView = rootView.findViewById(R.id.party_detail_recycler_view)
        viewManager = LinearLayoutManager(rootView.context)
        viewAdapter = PartyDetailAdapter(arrayListOf(), this, this)

        recyclerView.run {
            setHasFixedSize(true)

            // The divider decoration is only added when the drawable resolves.
            context.drawable(R.drawable.divider)?.let {
                addItemDecoration(DividerSkipDecoration(context, DividerItemDecoration.VERTICAL).apply { setDrawable(it) })
            }

            layoutManager = viewManager
            adapter = viewAdapter

            isNestedScrollingEnabled = false
        }

        val colorPrimary = rootView.context.colorByName("colorPrimary") ?: 0

        swipeRefreshLayout = rootView.findViewById(R.id.party_detail_swipe_refresh_layout)
        // All three spinner colors are colorPrimary, or 0 when that color name does not resolve.
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)

        actionButtonContainer = rootView.findViewById(R.id.party_detail_action_button_container)
        actionButton = rootView.findViewById(R.id.party_detail_action_button)

        // When the view is re-created on the same instance, the retained viewState fills the list
        // at once while a new fetch starts.
        populateTickets()
        onRefresh()

        return rootView
    }

    override val menuResId: Int? get() = R.id.menu_help

    /**
     * Formats the "party_detail_title" string with the party name; it is empty when the format is
     * missing, and the name is empty when there is no party.
     */
    override val title2: String
        get() {
            val format = getStringValue("party_detail_title") ?: return ""
            val name = party?.name ?: ""
            return String.format(format, name)
        }

    override fun title(): String = title2

    /**
     * Disposing first cancels a pending fetch or leave flow, so only the newest request can update
     * the rows.
     */
    override fun onRefresh() {
        disposable?.dispose()
        disposable = createSubscription()
    }

    override fun onClick(v: View?) {
        // Acts only in ForReservation mode and after the party has loaded, passing on the
        // reservation, the ticket from the arguments and the loaded party.
        if (mode is Mode.ForReservation) {
            viewState ?: return
            startReservation(this, (mode as Mode.ForReservation).reservation, ticket, viewState)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops store events, pending requests and image downloads when the view goes away, so
        // render, request callbacks and onImageLoaded no longer touch released views.
        subscription?.unsubscribe()
        subscription = null
        disposable?.dispose()
        disposable = null
        callbacks?.cancelDownloads()
        callbacks = null
    }

    /**
     * Share rebuilds the rows from current data, and PartyUpdated fetches again only when the
     * updated party's id matches this fragment's party; every other event is ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Share -> {
                populateTickets()
            }

            is AppEvent.PartyUpdated -> {
                val id = event.party.id
                if (id == party?.id) onRefresh()
            }

            else -> {}
        }
    }

    override fun onImageLoaded() {
        // Posts to the main looper so the refresh and its view updates run on the main thread,
        // whichever thread reports the image.
        Handler(Looper.getMainLooper()).post { onRefresh() }
    }
}
