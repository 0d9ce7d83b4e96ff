/*
 * Shows a pass bundle in a bottom sheet as a list of row kinds that PassListAdapter draws. The
 * bundle travels through the fragment arguments: withPassBundle writes it and onAttach reads it
 * back. onCreateView sets up the toolbar and an empty adapter. onViewCreated then subscribes to
 * app events and fills the rows through rebuildItems, which Stop and Reload events run again. Row
 * callbacks either dispatch OpenUrlAction deep links or show a use or cancel confirmation, and
 * onDestroyView drops the subscriptions.
 */
package app.pass

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.reactivex.disposables.Disposable
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DialogHost
import app.context.util.drawable
import app.context.util.ticketCardinality
import app.databinding.FragmentPassBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.sheet.setupBottomSheet as onFragmentStart
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.lineup.LinkTarget
import app.redux.Subscription
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.Pass
import com.solbevia.zenvator.model.PassBundle
import com.solbevia.zenvator.model.PassType
import com.solbevia.zenvator.model.Ticket
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import com.solbevia.zenvator.reservation.TicketCardinality

class PassDetailFragment : BottomSheetDialogFragment(), View.OnClickListener, DialogHost, HtmlTextHost, PassListener {
    /**
     * Only stored by showDialog and handed back by getCurrentDialog; this fragment never shows it
     * itself.
     */
    @JvmField var dialog: AlertDialog? = null
    /**
     * Created in onViewCreated, so getHtmlLoader returns null until the view exists.
     */
    private var cardRenderer: HtmlTextLoader? = null
    @JvmField var passBundle: PassBundle? = null
    private var subscription: Subscription? = null
    private var eventSubscription: Disposable? = null
    lateinit var toolbar: Toolbar

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: PassListAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If withPassBundle was never called this stays null, and rebuildItems then returns
        // without giving the adapter any rows.
        this.passBundle = arguments?.getParcelable("pass_bundle")
    }

    override fun onClick(v: View?) {
        dismiss()
    }

    override fun showDialog(dialog: AlertDialog) {
        this.dialog = dialog
    }

    override fun getCurrentDialog(): AlertDialog? = this.dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentPassBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pass, container, false)
        binding.colors = getNavigator<AppState>()?.state?.colors
        binding.strings = getNavigator<AppState>()?.state?.strings
        val v = binding.root

        toolbar = v.findViewById(R.id.toolbar)
        // The navigation icon click goes to onClick, which dismisses the sheet.
        toolbar.setNavigationOnClickListener(this)
        val passType = passBundle?.passes?.firstOrNull()?.passType
        // The title key comes from the first pass's type; with no passes or a null bundle the key
        // becomes "pass_reserved_title".
        val passTypeName = passType?.lowercaseName() ?: "reserved"
        toolbar.title = getStringValue("pass_" + passTypeName + "_title")
        toolbar.setNavigationIcon(R.drawable.close)

        recyclerView = v.findViewById(R.id.pass_recycler_view)

        viewManager = LinearLayoutManager(v.context)
        // The adapter starts with an empty list; the real rows arrive when onViewCreated calls
        // rebuildItems.
        viewAdapter = PassListAdapter(passBundle, mutableListOf(), this, this)
        recyclerView.setHasFixedSize(true)
        val div = recyclerView.context.drawable(R.drawable.divider)
        // The divider decoration is added only when the drawable resolves, so a missing resource
        // just leaves rows undivided.
        if (div != null) {
            val dd = DividerSkipDecoration(recyclerView.context, 1)
            dd.setDrawable(div)
            recyclerView.addItemDecoration(dd)
        }
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        eventSubscription?.dispose()
        eventSubscription = null
        // Dropping the store subscription stops later events from calling rebuildItems after the
        // view and its adapter are gone.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onStart() {
        super.onStart()
        onFragmentStart(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is released first, so a recreated view does not leave two
        // listeners each rebuilding the list.
        this.subscription?.unsubscribe()
        this.subscription = getNavigator<AppState>()?.subscribe { event, _ ->
            when(event) {
                is AppEvent.OpenUrl -> {
                    val url = event.url
                    val context = this.context
                    if (context != null) {
                        // Close on internal link
                        val linkTarget = url.resolveRoute(context)
                        if (linkTarget is LinkTarget.InternalApp) {
                            // The allowing-state-loss variant avoids the exception a plain dismiss
                            // throws when the event arrives after the fragment's state was saved.
                            dismissAllowingStateLoss()
                        }
                    }
                }
                is AppEvent.Stop -> {
                    // rebuild view
                    rebuildItems()
                }
                is AppEvent.Reload -> {
                    rebuildItems()
                }
                else -> { }
            }
        }
        this.cardRenderer = HtmlTextLoader(view.context, this)
        // Runs after cardRenderer is set, so rows that load HTML can find a loader through
        // getHtmlLoader.
        rebuildItems()
    }

    fun rebuildItems() {
        val passBundle = passBundle ?: return
        // With no bundle, or no type on the first pass, the current rows are left as they are.
        val passType = passBundle.firstPassType() ?: return
        val tickets = getNavigator<AppState>()?.state?.tickets ?: mutableListOf()
        val items = when(passType) {
            // Space passes start with a ticket list and an image, and every other type starts with
            // a QR code and help.
            PassType.SPACE -> mutableListOf(PassListItem.ShowTicketList, PassListItem.ViewImage)
            else -> mutableListOf(PassListItem.ShowQrCode, PassListItem.ShowHelp)
        }

        val spotId = passBundle.passes.firstOrNull()?.record?.spotId
        if (spotId != null) {
            items.add(PassListItem.OpenSpot)
        }
        // A message on the first pass adds terms and notes rows. This check uses only the first
        // pass, like the spot check above.
        if (passBundle.passes.firstOrNull()?.message != null) {
            items.add(PassListItem.ShowTerms)
            items.add(PassListItem.ShowNotes)
        }

        val cardinality = requireContext().ticketCardinality()
        // Under MULTIPLE cardinality, one pass with exactly one ticket in state gives a single
        // PrimaryAction, as does one pass whose ticketId is null. Otherwise each pass is matched
        // to the first ticket with the same ticketId. For example, two passes with matching
        // tickets give two TicketItem rows, and a pass with no match adds nothing.
        when(cardinality) {
            TicketCardinality.MULTIPLE -> {
                val isSinglePass = passBundle.passes.size == 1
                val firstPass = passBundle.passes.firstOrNull()
                if (isSinglePass && tickets.size == 1) {
                    items.add(PassListItem.PrimaryAction)
                } else if (isSinglePass &&
                    (firstPass == null || firstPass.ticketId == null)) {
                    items.add(PassListItem.PrimaryAction)
                } else {
                    passBundle.passes.forEach { p ->
                        val ticket = tickets.firstOrNull { t -> t.ticketId == p.ticketId }
                        if (ticket != null) {
                            items.add(PassListItem.TicketItem(ticket, p))
                        }
                    }
                }
            }
            else -> {
                items.add(PassListItem.PrimaryAction)
            }
        }

        items.add(PassListItem.ShowTerms)

        // The whole list is replaced, so a full notifyDataSetChanged redraws every row.
        viewAdapter.items = items
        viewAdapter.notifyDataSetChanged()
    }

    /**
     * Must be called before the fragment is attached, because onAttach is the only place that
     * reads the argument.
     */
    fun withPassBundle(passBundle: PassBundle): PassDetailFragment {
        val args = Bundle()
        args.putParcelable("pass_bundle", passBundle)
        this.arguments = args
        return this
    }

    override fun onLinkClick(view: TextView, uri: Uri) {
        // Links tapped inside HTML text are sent through the store with the SYSTEM opener and are
        // not handled here.
        getNavigator<AppState>()?.dispatch(Action.OpenUrlAction(DeepLink(uri.toString(), DeepLink.DeepLinkOpener.SYSTEM)))
    }

    override fun getHtmlLoader(): HtmlTextLoader? = this.cardRenderer

    override fun onImageLoaded() { }
    override fun onImageZoomClicked(item: PassListItem.ViewImage) {
        // Opens the first pass's image in the VIEWER opener and does nothing when the pass has no
        // image.
        val image = passBundle?.passes?.firstOrNull()?.image ?: return
        getNavigator<AppState>()?.dispatch(Action.OpenUrlAction(DeepLink(image.value, DeepLink.DeepLinkOpener.VIEWER)))
    }
    override fun onSpotClicked(item: PassListItem.OpenSpot) {
        val spotId = passBundle?.passes?.firstOrNull()?.record?.spotId ?: return
        // Builds a relative path; spotId 42 gives "spots/42". If fromPath yields no link, nothing
        // is dispatched.
        val link = DeepLink.fromPath("spots/$spotId", requireContext()) ?: return
        getNavigator<AppState>()?.dispatch(Action.OpenUrlAction(link))
    }
    override fun onActionClicked(action: PassListItem.PrimaryAction) {
        // Acts on the first pass of the bundle whichever row was tapped; isCloakOrSpace types get
        // the use prompt and all others the cancel prompt.
        val pass = passBundle?.passes?.firstOrNull()
        if (pass == null) {
            return
        }
        if (pass.passType.isCloakOrSpace) {
            showUseConfirm(pass)
        } else {
            showCancelConfirm(pass)
        }
    }

    override fun onTicketClicked(ticket: Ticket, pass: Pass) {
        // Uses the pass carried by the tapped TicketItem, so in bundles of several passes each row
        // confirms against its own pass.
        if (pass.passType.isCloakOrSpace) {
            showUseConfirm(pass)
        } else {
            showCancelConfirm(pass)
        }
    }
    
    fun showUseConfirm(pass: Pass) {
        // Without an attached context no dialog is shown.
        val context = this.context ?: return
        AlertDialogBuilder(context)
            .setTitle(null)
            .setMessage(getStringValue("pass_use_confirm"))
            .setPositiveButton(getStringValue("pass_use_confirm_ok"), PassConfirmListener(this, pass, 0))
            .setNegativeButton(getStringValue("pass_use_confirm_cancel"), null)
            .show()
    }

    fun showCancelConfirm(pass: Pass) {
        val context = this.context ?: return
        AlertDialogBuilder(context)
            .setTitle(null)
            .setMessage(getStringValue("pass_cancel_confirm"))
            .setPositiveButton(getStringValue("pass_cancel_confirm_ok"), PassConfirmListener(this, pass, 1))
            .setNegativeButton(getStringValue("pass_cancel_confirm_cancel"), null)
            .show()
    }

    companion object
}
