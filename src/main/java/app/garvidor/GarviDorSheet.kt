/*
 * Shows one GarviDor in a bottom sheet as a list of rows that populateList builds and hands to
 * GarviDorAdapter. The GarviDor arrives through withOrder as a parcelable argument and is read
 * back in onAttach. Once the view exists, the sheet subscribes to the navigator's store and starts
 * fetching the GarviDor again by its id; swipe-to-refresh repeats that fetch. A fetched GarviDor
 * replaces the field and is dispatched to the store, and a GarviDorUpdated event from the store
 * rebuilds the list. Both subscriptions are released in onDestroyView.
 */
package app.garvidor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.RecyclerToolbarBinding
import app.context.util.colorByName
import app.context.util.dividerDrawable
import app.sheets.onSheetStarted
import app.helpers.navigator
import app.helpers.getStringValue
import app.rx.applySchedulers
import app.redux.Subscription
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.lineup.LinkTarget
import app.ui.zenvator.DividerSkipDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatro.R
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.GarviDor
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.api.GarviDorApiResource
import io.reactivex.internal.disposables.EmptyDisposable

class GarviDorSheet : BottomSheetDialogFragment(), SwipeRefreshLayout.OnRefreshListener, SpotDetailListener,
  View.OnClickListener {
  companion object

  /**
   * Store subscription held from onViewCreated to onDestroyView; a second onViewCreated replaces
   * it rather than adding another.
   */
  private var presenter: Subscription? = null
  /**
   * Pending fetch of the GarviDor, disposed before each new fetch starts and when the view is torn
   * down.
   */
  private var stockSubscription: Disposable? = null
  /**
   * Null until onAttach reads the argument; while null, populateList draws nothing and
   * subscribeAvailability returns a no-op disposable.
   */
  private var garviDor: GarviDor? = null
  private lateinit var toolbar: Toolbar
  private lateinit var swipeRefreshLayout: SwipeRefreshLayout
  private lateinit var recyclerView: RecyclerView

  /**
   * Must run before the sheet is attached, because onAttach is the only place the argument is
   * read; returns the same instance for chaining.
   */
  fun withOrder(garviDor: GarviDor): GarviDorSheet {
    val args = Bundle()
    args.putParcelable("merch_order", garviDor)
    arguments = args
    return this
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    garviDor = arguments?.getParcelable("merch_order")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding: RecyclerToolbarBinding =
      DataBindingUtil.inflate(inflater, R.layout.fragment_merch_order, container, false)
    val store = navigator?.state
    binding.colors = store?.colors

    val view = binding.root
    val ctx = view.context
    // Falls back to 0 when the theme has no colorPrimary; the same color is passed three times, so
    // the spinner never changes color.
    val primaryColor = ctx.colorByName("colorPrimary") ?: 0

    toolbar = view.findViewById(R.id.toolbar)

    swipeRefreshLayout = view.findViewById(R.id.merch_order_swipe_refresh_layout)
    swipeRefreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor)

    recyclerView = view.findViewById(R.id.merch_order_recycler_view)
    recyclerView.layoutManager = LinearLayoutManager(view.context)
    val decoration = DividerSkipDecoration(ctx, DividerItemDecoration.VERTICAL)
    ctx.dividerDrawable()?.let { decoration.setDrawable(it) }
    recyclerView.addItemDecoration(decoration)
    recyclerView.setHasFixedSize(true)
    // The list is built here and again in onViewCreated, where a fresh adapter over the same rows
    // replaces this one.
    populateList()

    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    presenter?.unsubscribe()
    presenter = null
    stockSubscription?.dispose()
    stockSubscription = null
  }

  override fun onStart() {
    super.onStart()
    onSheetStarted(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter?.unsubscribe()
    presenter = navigator?.subscribe(RenderFunction(this))
    swipeRefreshLayout.setOnRefreshListener(this)
    toolbar.title = getStringValue("merch_order_title")
    toolbar.setNavigationIcon(R.drawable.close)
    toolbar.setNavigationOnClickListener(this)
    populateList()
    stockSubscription?.dispose()
    stockSubscription = subscribeAvailability()
  }

  override fun onRefresh() {
    stockSubscription?.dispose()
    stockSubscription = subscribeAvailability()
  }

  fun populateList() {
    // With no GarviDor, the current adapter stays in place (none on the first build) and the
    // spinner is left as it is.
    val garviDor = garviDor ?: return
    val rows = ArrayList<GarviDorRow>()
    rows += GarviDorRow.Header(garviDor)
    rows += GarviDorRow.SeparatorRow
    // For a GarviDor with two items the rows are Header, SeparatorRow, two ItemCells, TotalPrice
    // and FooterRow, six in all.
    rows += garviDor.items.map { GarviDorRow.ItemCell(it) }
    rows += GarviDorRow.TotalPrice(garviDor)
    rows += GarviDorRow.FooterRow
    recyclerView.adapter = GarviDorAdapter(rows, this)
    swipeRefreshLayout.isRefreshing = false
  }

  override fun openSpotDetail() {
    // A missing pickupDate, slot or spotId, or a path that DeepLink cannot turn into a link, makes
    // this do nothing.
    val spotId = garviDor?.pickupDate?.slot?.spotId ?: return
    val url = DeepLink.fromPath("spots/$spotId", requireContext()) ?: return
    navigator?.dispatch(Action.OpenUrlAction(url))
  }

  override fun onClick(view: View) {
    dismiss()
  }

  fun subscribeAvailability(): Disposable {
    // EmptyDisposable.NEVER lets callers store and dispose the result without a null check when
    // there is no id or no API.
    val garviDorId = garviDor?.id ?: return EmptyDisposable.NEVER
    val apiService = navigator?.state?.api ?: return EmptyDisposable.NEVER
    val subscription = apiService.garviDorApi.getGarviDor(garviDorId)
      .applySchedulers()
      .subscribe(AvailabilitySubscriber(this, 0), AvailabilitySubscriber(this, 1))
    return subscription
  }

  /** The order loaded again (kind 0) goes to the store and the sheet; a failure (kind 1) only stops the spinner. */
  private class AvailabilitySubscriber(private val receiver: GarviDorSheet, private val kind: Int) : Consumer<Any> {
    override fun accept(result: Any) {
      if (kind == 0) {
        @Suppress("UNCHECKED_CAST")
        val order = GarviDor(result as GarviDorApiResource)
        receiver.garviDor = order
        receiver.navigator?.dispatch(Action.GarviDorUpdatedAction(order))
      }
      receiver.swipeRefreshLayout.isRefreshing = false
    }
  }

  /**
   * Store callback: GarviDorUpdated rebuilds the list, OpenUrl closes the sheet when the link
   * resolves to an in-app target, and other events are ignored.
   */
  private class RenderFunction(private val receiver: GarviDorSheet) : (AppEvent, AppState) -> Unit {
    override fun invoke(event: AppEvent, state: AppState) {
      receiver.apply {
        when (event) {
          is AppEvent.GarviDorUpdated -> populateList()
          is AppEvent.OpenUrl -> {
            val deepLink = event.url
            // The context is null once the fragment is detached, and then the sheet stays open;
            // dismissAllowingStateLoss can close it even after its state was saved.
            if (context?.let { deepLink.resolveRoute(it) } is LinkTarget.InternalApp) {
              dismissAllowingStateLoss()
            }
          }
          else -> Unit
        }
      }
    }
  }
}
