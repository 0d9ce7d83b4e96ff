/*
 * Shows, in a pull-to-refresh list, the reservation orders of one ticket on one festival date,
 * grouped by reservation and then by order category. newInstance packs the ticket and date as
 * Parcelable arguments, which onAttach reads back. onCreateView builds the list and swipe layout,
 * and onViewCreated starts the fetch. subscribeOrders passes API results to a TaskDispatcher built
 * around this fragment, and populateOrders rebuilds the whole adapter and stops the spinner.
 * onDestroyView releases the navigator subscription, the HTML loader and the order request.
 */
package ticketdetail

import android.content.Context
import android.graphics.Color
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.action.ActionRunnable
import app.helpers.openUri
import app.context.util.ToolbarContent
import app.context.util.colorByName
import app.context.util.drawable
import app.databinding.RefreshListBinding3
import app.dispatch.TaskDispatcher as ViewDispatcher
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.mypage.ResultHandlers as Consumers
import app.rx.applySchedulers
import app.redux.Subscription
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextHost
import app.ui.zenvator.HtmlTextLoader
import com.galtatro.R
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.OrderCategory
import com.solbevia.zenvator.model.Reservation
import com.solbevia.zenvator.model.ReservationOrder
import com.solbevia.zenvator.model.Ticket
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

class TicketReservationOrdersFragment : Fragment(), ToolbarContent, SwipeRefreshLayout.OnRefreshListener, HtmlTextHost {
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: RecyclerView.Adapter<*>

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private var ticket: Ticket? = null
    private var festivalDate: FestivalDate? = null

    // Whether the empty-state message is shown when there are no orders
    var showEmptyMessage = false

    private var helper: HtmlTextLoader? = null
    private var subscription: Subscription? = null
    private var ordersDisposable: Disposable? = null


    /**
     * Formats the localized template with the festival date's full title; a missing date formats
     * with an empty string, and a missing template yields an empty title.
     */
    override val title2 get() =
            getStringValue("ticket_reservation_orders_title")?.format(festivalDate?.fullTitle.orEmpty()).orEmpty()

    override val menuResId: Int? get() = R.id.menu_help
    override fun getHtmlLoader(): HtmlTextLoader? {
        return helper
    }

    /**
     * May be called off the UI thread, so the ActionRunnable is posted to the main looper rather
     * than run directly.
     */
    override fun onImageLoaded() {
        Handler(Looper.getMainLooper()).post(ActionRunnable(this))
    }


    /**
     * If arguments are absent both fields stay null, and subscribeOrders then returns without
     * requesting anything.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = arguments
        ticket = args?.getParcelable<Ticket?>("ticket")
        festivalDate = args?.getParcelable<FestivalDate?>("festival_date")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: RefreshListBinding3 = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_reservation_orders, container, false)
        val navigator = getNavigator()
        val state = navigator?.state
        val colors = state?.colors
        binding.colors = colors

        val root = binding.root
        recyclerView = root.findViewById(R.id.ticket_reservation_orders_recycler_view)
        viewManager = LinearLayoutManager(root.context)
        // Placeholder adapter only; populateOrders replaces it with a new adapter on every call.
        viewAdapter = ReservationOrderAdapter(mutableListOf(), this)

        recyclerView.run {
            setHasFixedSize(true)
            recyclerView.context.drawable(R.drawable.divider)?.let {
                addItemDecoration(DividerSkipDecoration(recyclerView.context, RecyclerView.VERTICAL).apply { setDrawable(it) })
            }
            layoutManager = viewManager
            adapter = viewAdapter
        }

        // Falls back to transparent when the theme has no colorPrimary; passing one colour three
        // times keeps the spinner from cycling colours.
        val colorPrimary = root.context.colorByName("colorPrimary") ?: Color.TRANSPARENT
        swipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.ticket_reservation_orders_swipe_refresh_layout).apply {
            setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        }

        // Runs the normal build with no data, so the empty message can appear at once when
        // showEmptyMessage is set; it does nothing while the navigator has no state.
        populateOrders(emptyList(), emptyList())

        return root
    }

    override fun onLinkClick(view: TextView, uri: Uri) = openUri(uri)

    /**
     * Each reference is nulled after release so a recreated view never reuses a cancelled loader
     * or a disposed request.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        helper?.cancelDownloads()
        helper = null
        ordersDisposable?.dispose()
        ordersDisposable = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helper = HtmlTextLoader(view.context, this)
        // Drops any earlier subscription before subscribing again, so a recreated view never holds
        // two; the listener itself ignores every change.
        subscription?.unsubscribe()
        subscription = getNavigator()?.subscribe { prev, next -> }
        swipeRefreshLayout.setOnRefreshListener(this)
        ordersDisposable = subscribeOrders()
    }

    /**
     * Disposes the running request first, so only the newest request can deliver its result.
     */
    override fun onRefresh() {
        ordersDisposable?.dispose()
        ordersDisposable = subscribeOrders()
    }

    private fun subscribeOrders(): Disposable {
        // Any missing prerequisite returns EmptyDisposable.NEVER, a no-op disposable, so
        // ordersDisposable can always be disposed without a null check.
        val api = getNavigator()?.state?.api ?: return EmptyDisposable.NEVER
        val ticketId = ticket?.ticketId ?: return EmptyDisposable.NEVER
        val festivalDateId = festivalDate?.id ?: return EmptyDisposable.NEVER
        return api.reservationOrderApi.getReservationOrders(ticketId, festivalDateId)
                .applySchedulers()
                .subscribe(ViewDispatcher(this), Consumers.VALUES_COMBINER)
    }

    /**
     * Arguments are swapped, so higher priority sorts first.
     */
    private class ReservationDateComparator : Comparator<Reservation> {
        override fun compare(p0: Reservation, p1: Reservation): Int {
            return compareValues(p1.priority, p0.priority)
        }
    }

    /**
     * Also descending, here by the priority of the reservation's category.
     */
    private class ReservationSecondaryDateComparator : Comparator<Reservation> {
        override fun compare(p0: Reservation, p1: Reservation): Int {
            return compareValues(p1.category.priority, p0.category.priority)
        }
    }

    fun populateOrders(orders: List<ReservationOrder>, reservations: List<Reservation>) {
        val context = context ?: return
        getNavigator()?.state ?: return

        val items = mutableListOf<ReservationOrderItem>()
        // sortedWith is stable, so the later category sort is the main key and reservation
        // priority only breaks ties. For A(category 2, priority 1), B(category 2, priority 5) and
        // C(category 1, priority 9), the first sort gives C, B, A and the second gives B, A, C.
        reservations
                .sortedWith(ReservationDateComparator())
                .sortedWith(ReservationSecondaryDateComparator())
                .forEach { reservation ->
                    items += ReservationOrderItem.Header(reservation.title)
                    // Sections follow this fixed category order. A category gets a header only if
                    // at least one order matches both it and the reservation id, and orders that
                    // match no listed reservation never appear.
                    listOf(
                            OrderCategory.PRIMARY,
                            OrderCategory.SECONDARY,
                            OrderCategory.TERTIARY,
                            OrderCategory.QUATERNARY,
                            OrderCategory.QUINARY,
                            OrderCategory.NONE
                    ).forEach { category ->
                        orders.filter { it.orderable?.reservation?.id == reservation.id && it.priority == category }
                                .takeIf { it.isNotEmpty() }
                                ?.let {
                                    items += ReservationOrderItem.SectionHeader(category.getDisplayName(context))
                                    items += it.map { ReservationOrderItem.Item(it) }
                                }
                    }
                }

        // The message is added only when no header or order was produced and the flag is set;
        // otherwise an empty list is shown.
        if (items.isEmpty() && showEmptyMessage) {
            items.add(ReservationOrderItem.NoItemMessage(getStringValue("tickets_reservation_orders_description")))
        }
        // A new adapter replaces the old one instead of updating it in place, so scroll position
        // is not kept across refreshes.
        val adapter = ReservationOrderAdapter(items, this)
        recyclerView.adapter = adapter
        swipeRefreshLayout.isRefreshing = false
    }

    companion object {
        /**
         * ticket may be null, in which case no orders are ever requested; festivalDate is
         * required.
         */
        fun newInstance(ticket: Ticket?, festivalDate: FestivalDate) = TicketReservationOrdersFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ticket", ticket)
                putParcelable("festival_date", festivalDate)
            }
        }
    }
}
