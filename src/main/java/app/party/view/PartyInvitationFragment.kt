/*
 * Shows a list for inviting people to a party: an intro, three invitation methods and any tickets
 * passed in, drawn by PartyInvitationAdapter. onAttach reads the party and tickets from arguments,
 * and onCreateView sets up the RecyclerView and fills it. onViewCreated creates the HtmlTextLoader
 * and subscribes to the store, and Share events then rebuild the list. Picking a method creates an
 * invitation through the party API and hands its text to another app. Picking a ticket asks for
 * confirmation before AddTicketConsumer runs.
 */
package app.party.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.DialogHost
import app.helpers.openUri
import app.context.util.parseUri
import app.context.util.ToolbarContent
import app.context.util.drawable
import app.context.util.stringByName
import app.databinding.RecyclerColorsBinding3
import app.helpers.getStore
import app.helpers.getStringValue
import app.lineup.PartyInvitation
import app.zenvator.work.DispatchLambda as AddTicketConsumer
import app.rx.applySchedulers
import app.redux.Subscription
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader

import com.galtatro.R
import com.solbevia.zenvator.model.Party
import com.solbevia.zenvator.model.Ticket
import com.solbevia.zenvator.party.InvitationMethod
import com.solbevia.zenvator.party.PartyInvitationAdapter
import com.solbevia.zenvator.party.PartyInvitationMethodNotSupportedException
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions

class PartyInvitationFragment : Fragment(),
    DialogHost,
    ToolbarContent,
    TitleProvider,
    PartyListener,
    HtmlTextHost {

    companion object

    @JvmField var dialog: AlertDialog? = null
    override fun getCurrentDialog() = dialog
    override fun showDialog(dialog: AlertDialog) { this.dialog = dialog }
    private var party: Party? = null
    private var tickets = arrayListOf<Ticket>()

    private var htmlLoader: HtmlTextLoader? = null
    override fun getHtmlLoader() = htmlLoader

    /**
     * Shared by the invitation request and the ticket confirmation. onInvitationClick disposes
     * whatever it holds before replacing it, and onDestroyView disposes the last one.
     */
    var disposable: Disposable? = null
    private var partyDisposable: Subscription? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both values are read again on every attach. Without arguments, party stays null, so
        // onInvitationClick and onTicketClick return early, and tickets becomes empty.
        party = arguments?.getParcelable("party")
        tickets = arguments?.getParcelableArrayList("tickets") ?: arrayListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return DataBindingUtil.inflate<RecyclerColorsBinding3>(inflater, R.layout.fragment_party_invitation, container, false).also { binding ->
            binding.colors = getStore()?.state?.colors
        }.root.also { v ->
            recyclerView = v.findViewById(R.id.party_invitation_recycler_view)

            viewManager = LinearLayoutManager(v.context)
            viewAdapter = PartyInvitationAdapter(arrayListOf(), this, this)

            recyclerView.apply {
                setHasFixedSize(true)

                context.drawable(R.drawable.divider)?.also { drawable ->
                    addItemDecoration(DividerSkipDecoration(context, 1).also {
                        it.setDrawable(drawable)
                    })
                }

                layoutManager = viewManager
                adapter = viewAdapter
            }
            updateItems()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the subscription stops render from calling updateItems once the view is gone.
        partyDisposable?.unsubscribe()
        partyDisposable = null

        disposable?.dispose()
        disposable = null

        htmlLoader?.cancelDownloads()
        htmlLoader = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        htmlLoader = HtmlTextLoader(view.context, this)

        partyDisposable?.unsubscribe()
        partyDisposable = getStore()?.subscribe(::render)
    }

    /**
     * Only Share events matter here. The state is ignored, and the list is rebuilt from the
     * fragment's own party and tickets.
     */
    private fun render(event: AppEvent, state: AppState) {
        when(event) {
            is AppEvent.Share -> {
                updateItems()
            }
            else -> Unit
        }
    }

    /**
     * Builds every row from scratch and installs a new adapter rather than updating the current
     * one. Example: with two tickets there are nine rows (intro, method header, three methods,
     * ticket header, two tickets, empty-titled header). With no tickets there are six (the first
     * five plus the empty header). A missing string gives an empty title.
     */
    fun updateItems() {
        val context = requireContext()
        val items = arrayListOf<PartyInvitationItem>()

        items += PartyInvitationItem.Intro
        items += PartyInvitationItem.SectionHeader(context.stringByName("party_invitation_select_method") ?: "")
        items += InvitationMethod.LINE.let { PartyInvitationItem.Item(it) }
        items += InvitationMethod.EMAIL.let { PartyInvitationItem.Item(it) }
        items += InvitationMethod.SMS.let { PartyInvitationItem.Item(it) }

        if (tickets.isNotEmpty()) {
            items += PartyInvitationItem.SectionHeader(context.stringByName("party_invitation_select_ticket") ?: "")
            items += tickets.map { ticket -> PartyInvitationItem.TicketItem(ticket) }
            items += PartyInvitationItem.SectionHeader("")
        } else {
            items += PartyInvitationItem.SectionHeader("")
        }
        recyclerView.adapter = PartyInvitationAdapter(items, this, this)
    }

    override val title2: String get() = getStringValue("party_invitation_title") ?: ""
    override fun title(): String = title2
    override val menuResId: Int? get() = null

    override fun onImageLoaded() {
        // Posted to the main looper, so the rebuild that touches recyclerView runs on the main
        // thread whatever thread the loader calls from.
        Handler(Looper.getMainLooper()).post {
            updateItems()
        }
    }

    override fun onInvitationClick(method: InvitationMethod?) {
        // If the method, context, store API or party id is missing, the click ends silently before
        // any progress message appears.
        method ?: return
        val c = context ?: return
        val api = getStore()?.state?.api ?: return
        val partyId = party?.id ?: return

        showMessage(c, c.getString(R.string.progress_title), "")

        disposable?.dispose()

        // A response that fromResource cannot convert becomes an error and goes to
        // PartyInvitationErrorConsumer, the same as a failed request. RxJava also routes
        // exceptions thrown in the success lambda to that consumer, such as
        // PartyInvitationMethodNotSupportedException from startIntentSafely.
        disposable = api.partyApi.createPartyInvitations(partyId).map { PartyInvitation.fromResource(it) ?: throw Exception("Unexpected response") }.toObservable().applySchedulers()
                .subscribe({ invitation ->
                    when(method) {
                        InvitationMethod.LINE -> shareText(invitation)
                        InvitationMethod.EMAIL -> shareByEmail(invitation)
                        InvitationMethod.SMS -> shareBySms(invitation)
                    }
                }, PartyInvitationErrorConsumer(this, c, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    override fun onTicketClick(ticket: Ticket) {
        val party = party ?: return

        // Uses the store string when it exists and falls back to the bundled resource. The ticket
        // id fills the format's placeholder.
        val format = getStringValue("party_invitation_add_ticket_confirm")
            ?: requireContext().getString(R.string.party_invitation_add_ticket_confirm)
        val message = format.format(ticket.ticketId)

        val context = requireContext()
        disposable = showConfirmDialog(context, null, message).toObservable()
                .subscribe(AddTicketConsumer(this, ticket, party), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        openUri(uri)
    }

    fun shareByEmail(invitation: PartyInvitation) {
        Intent(Intent.ACTION_SENDTO).apply {
            // A mailto: with no address limits handling to email apps and leaves the recipient for
            // the user to choose.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_TEXT, invitation.invitationMessage + "\n" + invitation.url)
            putExtra(Intent.EXTRA_SUBJECT, getStringValue("party_invitation_subject"))
        }.also { intent ->
            startIntentSafely(intent)
        }
    }

    fun shareBySms(invitation: PartyInvitation) {
        Intent(Intent.ACTION_SENDTO).apply {
            type= "text/plain"
            // An smsto: with no number leaves the recipient to the user. The text goes in the
            // sms_body extra.
            data = Uri.parse("smsto:")
            putExtra("sms_body", invitation.invitationMessage + "\n" + invitation.url)
            putExtra(Intent.EXTRA_STREAM, parseUri(invitation.url))
        }.also { intent ->
            startIntentSafely(intent)
        }
    }

    fun startIntentSafely(intent: Intent) {
        // Returns without doing anything when there is no context. If no activity resolves the
        // intent, it throws, which ends in the error consumer when reached from onInvitationClick.
        intent.resolveActivity(context?.packageManager ?: return)?.also {
            startActivity(intent)
        } ?: throw PartyInvitationMethodNotSupportedException()
    }

    fun shareText(invitation: PartyInvitation) {
        val text = invitation.invitationMessage + "\n" + invitation.url
        // Wrapped in an untitled chooser so the user can pick any app that accepts plain text.
        // This path skips the resolution check.
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }.also { intent ->
            startActivity(Intent.createChooser(intent, null))
        }
    }
}
