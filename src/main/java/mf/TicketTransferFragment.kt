/*
 * Shows a bottom sheet of ticket transfer methods. When one is picked, it asks the API to create a
 * transfer for the ticket passed in the arguments, then hands the returned message and URL to a
 * share chooser, an email intent or an SMS intent. The list is rebuilt as a fresh adapter when the
 * view is created, after HTML images load and on each Share view event from the navigator
 * subscription. The HTML loader, the subscription and the back-stack listener are set up in
 * onViewCreated and released in onDestroyView. The toolbar icon and the navigation click both
 * depend on how many child fragments exist.
 */
package mf

import android.content.Context
import android.content.Intent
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
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.databinding.FragmentTicketTransferBinding

import app.analytics.DialogHost
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import app.helpers.openUri
import io.reactivex.disposables.Disposable

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatro.R
import com.solbevia.zenvator.model.Ticket
import com.solbevia.zenvator.ticket_transfer.TicketTransferAdapter
import com.solbevia.zenvator.ticket_transfer.TicketTransferMethodNotSupportedException
import com.solbevia.zenvator.ticket_transfer.TransferMethod

import app.redux.Subscription

/* Left out (see README): an event bus this sheet registers with and has no subscriber methods for
import h8.EventBus
*/

import app.lineup.TicketTransfer

import app.helpers.getNavigator
import app.helpers.getStringValue

import app.context.util.ToolbarContent
import app.context.util.drawable

import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader

import app.rx.applySchedulers

import app.store2.ViewEvent as AppEvent
import app.store2.AppState

class TicketTransferFragment : BottomSheetDialogFragment(),
    DialogHost, ToolbarContent, TicketItemListener, HtmlTextHost, Toolbar.OnMenuItemClickListener, View.OnClickListener,
    FragmentManager.OnBackStackChangedListener {

  /**
   * Assigned in onCreateView; because it is lateinit, any read before then throws.
   */
  lateinit var toolbar: Toolbar
  private lateinit var recyclerView: RecyclerView
  /**
   * Holds the first, empty adapter; populateAdapter installs new adapters on recyclerView without
   * updating this field.
   */
  private lateinit var viewAdapter: RecyclerView.Adapter<*>
  private lateinit var viewManager: RecyclerView.LayoutManager
  /**
   * Created in onViewCreated and nulled in onDestroyView, so getHtmlLoader returns null during the
   * populateAdapter call inside onCreateView.
   */
  private var htmlLoader: HtmlTextLoader? = null
  /**
   * Read from the arguments in onAttach; when it is absent, onItemSelected does nothing.
   */
  private var ticket: Ticket? = null
  /**
   * Last dialog handed to showDialog; it is dismissed when a transfer request succeeds.
   */
  private var dialog: AlertDialog? = null

  // Rebuild the list on the main thread
  override fun onImageLoaded() {
    Handler(Looper.getMainLooper()).post(this::populateAdapter)
  }

  private var viewDisposable: Subscription? = null
  /**
   * Latest transfer request; it is disposed in onDestroyView so its callbacks stop once the view
   * is gone.
   */
  private var requestDisposable: Disposable? = null

  /**
   * Falls back to an empty string when the lookup returns null.
   */
  private val toolbarTitle: String
    get() =
      getStringValue("ticket_transfer_title").orEmpty()

  private fun updateToolbar() {
    toolbar.title = getString(R.string.ticket_transfer_title)
    // More than one child fragment means one can be popped: two children show the back arrow, one
    // shows the close icon. onClick uses the same test.
    if (childFragmentManager.fragments.size > 1) {
      toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
    } else {
      toolbar.setNavigationIcon(R.drawable.close)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    ticket = arguments?.getParcelable("ticket")
  }

  /**
   * Handles toolbar navigation clicks: it pops a child fragment when there are several, otherwise
   * it closes the whole sheet.
   */
  override fun onClick(view: View?) {
    if (childFragmentManager.fragments.size > 1) {
      childFragmentManager.popBackStack()
    } else {
      dismiss()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding: FragmentTicketTransferBinding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_transfer, container, false)
    val app = getNavigator()?.state
    binding.colors = app?.colors
    val v = binding.root
    toolbar = v.findViewById<Toolbar>(R.id.toolbar).apply {
      setNavigationOnClickListener(this@TicketTransferFragment)
    }
    updateToolbar()

    viewManager = LinearLayoutManager(v.context)
    // Starts empty; populateAdapter below replaces it with the filled adapter before the view is
    // returned.
    viewAdapter = TicketTransferAdapter(arrayListOf(), this, this)

    recyclerView = v.findViewById<RecyclerView>(R.id.ticket_transfer_recycler_view).apply {
      setHasFixedSize(true)
      // The divider decoration is added only when the drawable resolves.
      context.drawable(R.drawable.divider)?.also { divider ->
        addItemDecoration(DividerSkipDecoration(context, LinearLayoutManager.VERTICAL).apply {
          setDrawable(divider)
        })
      }
      layoutManager = viewManager
      adapter = viewAdapter
    }
    populateAdapter()
    return v
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Each handle is nulled after release so the next view starts without stale references.
    viewDisposable?.unsubscribe()
    viewDisposable = null

    requestDisposable?.dispose()
    requestDisposable = null

    childFragmentManager.removeOnBackStackChangedListener(this)

    htmlLoader?.cancelDownloads()
    htmlLoader = null
  }

  override fun onStart() {
    super.onStart()
    /* Left out (see README): no subscriber methods here
    EventBus.register(this)
    */
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    htmlLoader = HtmlTextLoader(view.context, this)
    childFragmentManager.addOnBackStackChangedListener(this)

    // Dropping any earlier subscription first means repeated view creation never leaves two render
    // callbacks active.
    viewDisposable?.unsubscribe()
    viewDisposable = getNavigator()?.subscribe(::render)
  }

  /**
   * Only Share events rebuild the list; the state argument is not read.
   */
  private fun render(event: AppEvent, state: AppState) {
    if (event is AppEvent.Share) {
      populateAdapter()
    }
  }

  /**
   * Builds a new adapter with the same four rows every time: the link row, then LINE, EMAIL and
   * SMS items. This fragment fills both callback arguments.
   */
  fun populateAdapter() {
    recyclerView.adapter = TicketTransferAdapter(arrayListOf(
        TicketTransferItem.LinkItem,
        TicketTransferItem.Item(TransferMethod.LINE),
        TicketTransferItem.Item(TransferMethod.EMAIL),
        TicketTransferItem.Item(TransferMethod.SMS)
    ), this, this)
  }

  override fun getHtmlLoader(): HtmlTextLoader? {
    return htmlLoader
  }

  override fun getCurrentDialog(): AlertDialog? {
    return dialog
  }

  /**
   * Only records the dialog without showing it, so getCurrentDialog and the success path in
   * onItemSelected can reach it.
   */
  override fun showDialog(dialog: AlertDialog) {
    this.dialog = dialog
  }

  override fun onItemSelected(method: TransferMethod) {
    // Nothing happens when the fragment is detached, when the navigator has no API, or when the
    // ticket or its id is null.
    val context = context ?: return
    val api = getNavigator()?.state?.api
    if (api != null) {
      ticket?.ticketId?.let {
        showMessage(context, context.getString(R.string.progress_title), "")
        // A response that TicketTransfer.fromResource turns into null becomes an exception, which
        // reaches the error callback with the unexpected-response text.
        requestDisposable = api.ticketTransferApi.createTicketTransfer(it)
            .map { resource -> TicketTransfer.fromResource(resource) ?: throw Exception(getString(R.string.ticket_transfer_unexpected_response)) }
            .applySchedulers()
            .subscribe(
                {
                  dialog?.dismiss()
                  // The error text's key is built from the method name; for example, SMS looks up
                  // ticket_transfer_method_sms_not_supported.
                  try {
                  when (method) {
                    // LINE goes through the chooser, which skips the resolve check, while EMAIL
                    // and SMS can throw TicketTransferMethodNotSupportedException from
                    // startIntentSafely.
                    TransferMethod.LINE -> shareByChooser(it)
                    TransferMethod.EMAIL -> shareByEmail(it)
                    TransferMethod.SMS -> shareBySms(it)
                    else -> {
                      throw IllegalArgumentException()
                    }
                  }
                  } catch (e: TicketTransferMethodNotSupportedException) {
                    // No app on the device takes this method: the method's own message says so.
                    showError(context, toolbarTitle, Exception(getStringValue("ticket_transfer_method_${method.name.lowercase()}_not_supported")))
                  }
                },
                { e -> showError(context, toolbarTitle, e) })
      }
    }
  }

  /**
   * Consumes every menu click without acting on it.
   */
  override fun onMenuItemClick(item: MenuItem?): Boolean = true

  /**
   * Same string as toolbarTitle, so it is empty when the lookup returns null.
   */
  override val title2: String get() = toolbarTitle

  private fun shareBySms(ticketTransfer: TicketTransfer) {
    val smsIntent = Intent(Intent.ACTION_SENDTO).apply {
      type = "text/plain"
      data = Uri.parse("smsto:")
      // The body is the request message, a newline, then the URL; the URL also goes into
      // EXTRA_STREAM as a Uri.
      putExtra("sms_body", ticketTransfer.requestMessage + "\n" + ticketTransfer.url)
      putExtra(Intent.EXTRA_STREAM, ticketTransfer.url?.toUri())
    }
    startIntentSafely(smsIntent)
  }

  private fun shareByEmail(ticketTransfer: TicketTransfer) {
    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
      // The mailto: data limits matches to activities handling that scheme; the subject comes from
      // a string lookup.
      data = Uri.parse("mailto:")
      putExtra(Intent.EXTRA_TEXT, ticketTransfer.requestMessage + "\n" + ticketTransfer.url)
      putExtra(Intent.EXTRA_SUBJECT, getStringValue("ticket_transfer_subject"))
    }
    startIntentSafely(emailIntent)
  }

  private fun shareByChooser(ticketTransfer: TicketTransfer) {
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
      putExtra(Intent.EXTRA_TEXT, ticketTransfer.requestMessage + "\n" + ticketTransfer.url)
      type = "text/plain"
    }
    // Wrapped in a chooser with no title, and started without the resolve check used for email and
    // SMS.
    startActivity(Intent.createChooser(shareIntent, null))
  }

  private fun startIntentSafely(intent: Intent) {
    // Without a context it returns quietly, starting nothing and throwing nothing.
    val pm = context?.packageManager ?: return
    if (intent.resolveActivity(pm) != null) {
      startActivity(intent)
    } else {
      // onItemSelected catches this and turns it into a per-method error message.
      throw TicketTransferMethodNotSupportedException()
    }
  }

  override fun onBackStackChanged() {
    // Keeps the navigation icon in step with the child fragment count after each push or pop.
    updateToolbar()
  }

  override fun onLinkClick(widget: TextView, uri: Uri) {
    openUri(uri)
  }

  companion object
}
