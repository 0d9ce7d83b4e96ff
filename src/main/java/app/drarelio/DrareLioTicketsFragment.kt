/*
 * Shows the tickets that a registration token finds, lets the user pick among them, and sends the
 * picked ones. onViewCreated creates the loader, draws the list, then calls onRefresh. onRefresh
 * fills tickets and selectedIds, onTicketSelected toggles one id, and each change redraws the list
 * through updateViews. onSendClicked posts selectedIds and merges the result into the store's
 * tickets. Both requests need the navigator state, its api and a drareLio token, and return
 * quietly without them. onDestroyView disposes both subscriptions, so no late callback reaches
 * views that are gone.
 */
package app.drarelio

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.DialogHost
import app.context.util.ChildFragmentListener
import app.context.util.ToolbarContent
import app.databinding.FragmentDrareLioTicketsBinding
import app.helpers.getStringValue
import app.helpers.navigator
import app.helpers.openUri
import app.rx.applySchedulers
import app.store2.Action
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import com.galtatro.R
import com.solbevia.zenvator.api.CreateTicketsParams
import com.solbevia.zenvator.model.Help
import com.solbevia.zenvator.model.Ticket
import drarelio.DrareLioListener
import drarelio.TicketListAdapter
import drarelio.TicketListItem
import help.rows.HelpDetailFragment
import io.reactivex.disposables.Disposable

/**
 * The last step of a ticket registration: the tickets its token finds
 * (v1/my/ticket_registrations/tickets), all picked at first; a tap picks or drops one, and Send
 * takes the picked ones in as the user's tickets (v1/my/tickets) and closes the registration sheet.
 */
class DrareLioTicketsFragment : Fragment(), DrareLioListener, HtmlTextHost, DialogHost, ToolbarContent,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private var tickets: List<Ticket> = emptyList()
    /**
     * Insertion-ordered, so toList in onSendClicked sends ids in fetch order, with later taps
     * appended at the end. A duplicate id is held once.
     */
    private val selectedIds = LinkedHashSet<Int>()
    private var loader: HtmlTextLoader? = null
    private var alertDialog: AlertDialog? = null
    private var disposable: Disposable? = null
    private var sendDisposable: Disposable? = null

    /**
     * A missing string yields an empty title rather than null.
     */
    override val title2: String get() = getStringValue("ticket_registration").orEmpty()

    override val menuResId: Int? get() = R.id.menu_help

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentDrareLioTicketsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_registration_tickets, container, false)
        binding.setColors(navigator?.state?.colors)
        recyclerView = binding.recycler
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        swipeRefreshLayout = binding.refresh
        swipeRefreshLayout.setOnRefreshListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loader = HtmlTextLoader(view.context, this)
        // This first draw runs before any data arrives, so it shows only the header and footer. It
        // relies on recyclerView having been set in onCreateView.
        updateViews()
        onRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
        disposable = null
        sendDisposable?.dispose()
        sendDisposable = null
        loader?.cancelDownloads()
        // With the loader cleared, getHtmlLoader returns null after the view is destroyed.
        loader = null
    }

    /** Asks the server for the tickets of the registration the store holds; without one nothing is asked. */
    override fun onRefresh() {
        val context = context ?: return
        val state = navigator?.state ?: return
        val api = state.api ?: return
        val token = state.reservation.drareLio?.token ?: return
        // Disposing the earlier request first means a slow earlier response can't overwrite the
        // newer one.
        disposable?.dispose()
        disposable = api.ticketApi.getTicketsByRegistrationToken(token)
            .applySchedulers()
            .subscribe({ resource ->
                tickets = Ticket.fromResource(resource)
                // Picks are reset on every refresh and every fetched ticket starts picked, so
                // choices made before a pull-to-refresh are lost.
                selectedIds.clear()
                tickets.forEach { selectedIds.add(it.id) }
                updateViews()
            }, { error ->
                swipeRefreshLayout.isRefreshing = false
                showError(context, title2, error)
            })
    }

    /** The header, one row per ticket (checked when picked) and the footer with its buttons. */
    fun updateViews() {
        val items = ArrayList<TicketListItem>()
        items.add(TicketListItem.Header)
        // For example, tickets 4 and 7 with only 7 picked give Header, Cell(4, false), Cell(7,
        // true), Footer.
        tickets.forEach { items.add(TicketListItem.Cell(it, it.id in selectedIds)) }
        items.add(TicketListItem.Footer)
        recyclerView.adapter = TicketListAdapter(items, this, this)
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onTicketSelected(ticket: Ticket) {
        // remove returns false when the id was not picked, so this single line toggles the pick.
        // Tapping a picked ticket drops it, and tapping an unpicked one appends it.
        if (!selectedIds.remove(ticket.id)) selectedIds.add(ticket.id)
        updateViews()
    }

    /**
     * Takes the picked tickets in. The store's tickets then hold them (in place of the same tickets
     * held before) and the sheet closes; an error shows its message. With none picked nothing is sent.
     */
    override fun onSendClicked() {
        val context = context ?: return
        val state = navigator?.state ?: return
        val api = state.api ?: return
        val token = state.reservation.drareLio?.token ?: return
        if (selectedIds.isEmpty()) return
        showMessage(context, context.getString(R.string.ticket_registration_progress), "")
        sendDisposable?.dispose()
        sendDisposable = api.ticketApi.createTickets(CreateTicketsParams(listOf(token), selectedIds.toList()))
            .applySchedulers()
            .subscribe({ resource ->
                alertDialog?.dismiss()
                val taken = Ticket.fromResource(resource)
                // For example, if the store holds 1, 2, 3 and the server returns 2, 5, then kept
                // is 1, 3 and the dispatched list is 1, 3, 2, 5. Taken tickets move to the end.
                val kept = (navigator?.state?.tickets ?: emptyList()).filterNot { ticket -> taken.any { it.id == ticket.id } }
                navigator?.dispatch(Action.UpdateTicketsAction(kept + taken))
                (parentFragment as? DialogFragment)?.dismiss()
            }, { error ->
                showError(context, title2, error)
            })
    }

    override fun onHelpClicked() {
        // If the store has no help item with this name, a bare Help of that name is shown instead.
        val help = navigator?.state?.help?.items?.find { it.name == "ticket_registration" } ?: Help("ticket_registration")
        (parentFragment as? ChildFragmentListener)?.showChildFragment(HelpDetailFragment().also { it.withHelp(help) }, "help")
    }

    override fun getHtmlLoader(): HtmlTextLoader? = loader

    override fun onImageLoaded() {
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        openUri(uri)
    }

    override fun getCurrentDialog(): AlertDialog? = alertDialog

    override fun showDialog(dialog: AlertDialog) {
        // Storing the dialog lets getCurrentDialog return it, and lets a successful send dismiss
        // it.
        alertDialog = dialog
    }
}
