/*
 * Shows a ticket picker as a bottom sheet. It reads the tickets, initial selection, title, header
 * text and footer state from a host, keeps the selected ticket ids itself, and rebuilds the list
 * after each toggle. The host is the parent fragment if it implements PelviTecHost, otherwise the
 * activity. Cell taps come back through onTicketToggled, and the footer tap through
 * onFooterClicked, which hands the selected tickets to the host. refreshItems writes to the
 * recycler view, so it needs the view to exist first.
 */
package pelvitec

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionRunnable
import app.analytics.DialogHost
import app.helpers.openUri
import androidx.appcompat.app.AlertDialog
import app.context.util.drawable
import app.databinding.ToolbarListBinding2
import app.helpers.getNavigator
import app.sheet.setupBottomSheet as setUpBottomSheet
import app.store2.AppState
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatro.R
import com.solbevia.zenvator.model.Ticket

class PelviTecFragment : BottomSheetDialogFragment(), Toolbar.OnMenuItemClickListener,
    View.OnClickListener, HtmlTextHost, PelviTecListener, DialogHost {

    companion object

    private var hostDialog: AlertDialog? = null
    override fun getCurrentDialog(): AlertDialog? = hostDialog
    override fun showDialog(dialog: AlertDialog) {
        this.hostDialog = dialog
    }


    lateinit var toolbar: Toolbar

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager

    private var linkHelper: HtmlTextLoader? = null
    override fun getHtmlLoader(): HtmlTextLoader? = linkHelper
    override fun onImageLoaded() {
        // Posts to the main looper so the follow-up always runs on the UI thread, whichever thread
        // calls this.
        Handler(Looper.getMainLooper()).post(ActionRunnable(this))
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        openUri(uri)
    }

    private var tickets = arrayListOf<Ticket>()
    /**
     * Selection is kept by ticketId, so it survives each rebuild of the item list.
     */
    private var selectedTicketIds = mutableSetOf<Int>()

    private fun getPickerHost(): PelviTecHost? {
        // A parent fragment host is preferred over the activity. The result is null when neither
        // implements PelviTecHost.
        return parentFragment as? PelviTecHost ?: activity as? PelviTecHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: ToolbarListBinding2 = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_picker, container, false)
        val state = getNavigator()?.state as? AppState
        binding.setColors(state?.colors)
        val view: View = binding.root
        val ctx = view.context

        toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(this)
        getPickerHost()?.apply {
            toolbar.title = getPickerTitle()
            // More than one child fragment shows a back arrow, otherwise a close icon; onClick
            // makes the same check to pop or dismiss.
            val navigationIcon: Int = if (childFragmentManager.fragments.size > 1) {
                R.drawable.abc_ic_ab_back_material
            } else {
                R.drawable.close
            }
            toolbar.setNavigationIcon(navigationIcon)
        }


        recyclerView = view.findViewById(R.id.ticket_picker_recycler_view)
        viewManager = LinearLayoutManager(ctx)
        // Starts empty; refreshItems below installs an adapter with the real items.
        viewAdapter = PelviTecAdapter(arrayListOf(), this, this)

        recyclerView.setHasFixedSize(true)
        // The divider decoration is added only when the drawable resolves.
        recyclerView.context.drawable(R.drawable.divider)?.let { divider ->
            val didi = DividerSkipDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
            didi.setDrawable(divider)
            recyclerView.addItemDecoration(didi)
        }
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter

        getPickerHost()?.apply {
            // Tickets and the initial selection are read once here; refreshItems reuses this copy
            // instead of asking the host again.
            tickets = getTickets()

            val selected = getSelectedTickets()
            selectedTicketIds = selected.map {
                it.ticketId
            }.toMutableSet()
        }

        refreshItems()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels pending downloads and drops the loader made in onViewCreated, so getHtmlLoader
        // returns null until the view is created again.
        linkHelper?.cancelDownloads()
        linkHelper = null
    }

    override fun onStart() {
        super.onStart()
        setUpBottomSheet(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linkHelper = HtmlTextLoader(view.context, this)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Menu clicks are consumed without any action.
        return true
    }

    override fun onClick(v: View?) {
        // The navigation button pops the child back stack while more than one child fragment
        // exists, and closes the sheet otherwise.
        if (childFragmentManager.fragments.size > 1) {
            childFragmentManager.popBackStack()
        } else {
            dismiss()
        }
    }

    fun refreshItems() {
        // Does nothing without a host. Otherwise the rows are the header (only when the host gives
        // a description), one cell per ticket, then the footer; two tickets and no description
        // give three rows.
        val host = getPickerHost() ?: return

        val items = arrayListOf<PickerItem>()

        host.getHeaderDescription()?.let { description ->
            items.add(PickerItem.Header(description))
        }

        items.addAll(tickets.map {
            PickerItem.Cell(it, selectedTicketIds.contains(it.ticketId))
        })

        val footer = PickerItem.Footer(host.getFooterTitle(), host.isFooterEnabled(this))
        items.add(footer)

        // A new adapter replaces the old one instead of notifying changes, so every row is rebound
        // on each refresh.
        recyclerView.adapter = PelviTecAdapter(items, this, this)
    }

    private fun getSelectedTickets(): ArrayList<Ticket> {
        // Keeps the ticket order of the host list, not the order of selection.
        return ArrayList(tickets.filter { selectedTicketIds.contains(it.ticketId) })
    }

    override fun onFooterClicked() {
        getPickerHost()?.onTicketsConfirmed(this, getSelectedTickets())
    }

    override fun onTicketToggled(ticket: Ticket) {
        if (selectedTicketIds.contains(ticket.ticketId)) {
            selectedTicketIds.remove(ticket.ticketId)
        } else {
            // Deselecting is always allowed; selecting needs isTicketSelectable to be true, and
            // also goes ahead with no host, since null != false.
            if (getPickerHost()?.isTicketSelectable(ticket) != false) {
                selectedTicketIds.add(ticket.ticketId)
            }
        }

        refreshItems()
    }
}
