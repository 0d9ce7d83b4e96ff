/*
 * Shows the batch of order categories for one reservation, each with its first selected orderable,
 * plus an apply button. Arguments are read in onAttach, views are found in onCreateView, and
 * onViewCreated wires up the list before the first updateUi, which rebuilds the adapter from
 * reservationState. Tapping a row calls selectPriority, which opens a ChoiceFragment through the
 * parent fragment; tapping the button subscribes to a confirmation dialog whose result goes to
 * ReservationOrderHandler. The fragment also acts as a DialogHost by keeping the last dialog it
 * was given.
 */
package app.reservation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DialogHost
import app.choice.ChoiceFragment
import app.choice.ChoiceItems
import app.choice.OrderableState
import app.context.util.ChildFragmentListener
import app.context.util.color
import app.context.util.colorByName
import app.context.util.dividerDrawable
import app.context.util.imageByName
import app.context.util.stringByName
import app.databinding.RecyclerButtonBinding
import app.helpers.getNavigator
import app.lineup.PartyDetail
import app.lineup.ReservationOrderBatch
import app.theme.setButtonBackgroundTint
import app.ui.zenvator.DividerSkipDecoration
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.OrderCategory
import com.solbevia.zenvator.model.Reservation
import com.solbevia.zenvator.model.Ticket
import io.reactivex.internal.functions.Functions

class ReservationBatchFragment : Fragment(), ToolbarContent, PriorityListener, View.OnClickListener, DialogHost {
  /**
   * Set from the fragment arguments in onAttach; public so other code can read them.
   */
  @JvmField var ticket: Ticket? = null
  @JvmField var partyDetail: PartyDetail? = null
  private var reservation: Reservation? = null
  private lateinit var recyclerView: RecyclerView
  private lateinit var button: MaterialButton

  private var priorities: List<OrderCategory> = OrderCategory.getBatchLevels()

  /**
   * Map from each category to its selected orderables, read by selectPriority and updateUi; when
   * it is null, every row shows as unselected and the button stays disabled.
   */
  @JvmField var reservationState: ReservationOrderBatch? = null
  @JvmField var applyDisposable: io.reactivex.disposables.Disposable? = null

  companion object {}

  override val icon: Image?
    get() {
    // The image is looked up by the name area_icon_ followed by the area's icon value; the result
    // is null when the reservation, the area or the icon is missing.
    return reservation?.area?.icon?.let { requireContext().imageByName("area_icon_$it") }
  }

  override val title: String? get() {
    return reservation?.area?.name
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    reservation = arguments?.getParcelable("reservation")
    ticket = arguments?.getParcelable("ticket")
    partyDetail = arguments?.getParcelable("party_detail")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val store = getNavigator()?.state
    val binding = DataBindingUtil.inflate<RecyclerButtonBinding>(inflater, R.layout.fragment_reservation_space_order_batch, container, false).apply {
      setColors(store?.colors)
    }
    return binding.root.apply {
      // These lateinit fields are assigned here, so updateUi must not run before onCreateView.
      recyclerView = findViewById(R.id.reservation_space_order_batch_recycler_view)
      button = findViewById(R.id.reservation_space_order_batch_button)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    button.setOnClickListener(this)

    val manager = LinearLayoutManager(view.context)
    recyclerView.apply {
      setHasFixedSize(true)
      addItemDecoration(DividerSkipDecoration(recyclerView.context, RecyclerView.VERTICAL).apply {
        recyclerView.context.dividerDrawable()?.let {
          setDrawable(it)
        }
      })
      layoutManager = manager
    }
    updateUi()
  }

  override fun onClick(v: View?) {
    // The disposable is kept in applyDisposable; errors go to RxJava's missing-error handler
    // rather than to a local callback.
    applyDisposable = requireContext().let {
      showConfirmDialog(it, "", reservationState?.detail?.reservation?.confirmMessage, it.stringByName("apply_button") ?: "Apply")
    }.subscribe(ReservationOrderHandler(this, 0), Functions.ON_ERROR_MISSING)
  }

  private var dialog: androidx.appcompat.app.AlertDialog? = null

  /**
   * Together with showDialog, this lets DialogHost code store and read the dialog currently shown.
   */
  override fun getCurrentDialog() = dialog

  override fun showDialog(dialog: androidx.appcompat.app.AlertDialog) {
    this.dialog = dialog
  }

  override fun selectPriority(priority: OrderCategory) {
    val state = reservationState ?: return
    // Builds one choice per orderable in the detail, or none when the detail or its orderables are
    // null.
    val choices = state.detail?.orderables?.map { orderable ->
      // The category whose selection already contains this orderable, if any
      val selectedPriority = state.orderables.entries.find { e -> e.value.any { it?.id == orderable.id } }
      // Example: an orderable already in category A's selection is SELECTED when A was tapped,
      // HIGHLIGHTED when B was tapped, and UNSELECTED if no category holds it; the category check
      // compares by reference.
      val orderableState = when {
        selectedPriority == null -> OrderableState.UNSELECTED
        selectedPriority.key === priority -> OrderableState.SELECTED
        else -> OrderableState.HIGHLIGHTED
      }
      ChoiceItems.ChoiceItem(orderable.id, orderable.title, orderableState)
    } ?: emptyList()
    val parent = parentFragment
    // Without a parent that implements ChildFragmentListener, the tap does nothing.
    if (parent is ChildFragmentListener) {
      val fragment = ChoiceFragment()
      val title = priority.getDisplayName(requireContext())
      fragment.arguments = Bundle().apply {
        putParcelable("category", priority)
        putString("title", title)
        putParcelableArrayList("view_items", ArrayList(choices))
      }
      parent.showChildFragment(fragment, "choices")
    }
  }

  fun updateUi() {
    val context = requireContext()
    // The apply button is enabled only once every category has a selection
    val hasAllItems = OrderCategory.getBatchLevels().all { reservationState?.orderables?.get(it)?.let { list -> list.filterNotNull() }?.isNotEmpty() ?: false }
    button.isEnabled = hasAllItems
    if (hasAllItems) {
      button.setTextColor(context.colorByName("textColorPrimary") ?: context.color(R.color.textColorPrimary))

      button.setButtonBackgroundTint(context.colorByName("colorPrimary") ?: context.color(R.color.colorPrimary))
    } else {
      button.setTextColor(context.colorByName("textColorTertiary") ?: context.color(R.color.textColorTertiary))

      button.setButtonBackgroundTint(context.colorByName("windowBackgroundTint") ?: context.color(R.color.windowBackgroundTint))
    }
    // A new adapter is built on each call, with one row per batch level; each row shows the first
    // entry of that level's list, which is null when the list is missing or empty.
    recyclerView.adapter = ReservationBatchAdapter(OrderCategory.getBatchLevels().map {
      ListItem.PriorityItem(priority = it,
        orderable = reservationState?.orderables?.get(it)?.let { list -> list.firstOrNull() })
    }, this)
    recyclerView.adapter?.notifyDataSetChanged()
  }
}
