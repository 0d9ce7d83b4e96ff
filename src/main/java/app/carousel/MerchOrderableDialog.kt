/*
 * Shows a bottom sheet that lists the merch orderables and the title passed in its arguments, and
 * adds a tapped orderable to the cart. onAttach reads the arguments, onCreateView builds the
 * toolbar and the divided RecyclerView, and onViewCreated turns the orderables into ListItem rows
 * for an OrderableAdapter that has this dialog as its click listener. A click sends an increment
 * request through the cart API. On success it dispatches CartUpdated, dismisses the sheet and
 * shows a confirmation on the parent fragment. A new click disposes the previous request's
 * subscription, and onDestroy disposes the last one.
 */
package app.carousel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DialogHost
import app.context.util.dividerDrawable
import app.databinding.MerchDialogBindingBase
import app.context.util.stringByName
import app.rx.applySchedulers
import app.store2.Action
import app.ui.zenvator.SlideUpDialogFragment
import com.solbevia.zenvator.api.IncrementCartItemParams
import com.solbevia.zenvator.model.Cart
import io.reactivex.disposables.Disposable
import app.helpers.getNavigator
import app.sheets.onSheetStarted as onFragmentStarted
import app.menu.MenuItemClickListener
import app.store2.AppState
import app.ui.zenvator.DividerSkipDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatro.R
import com.solbevia.zenvator.model.MerchOrderable
import com.solbevia.zenvator.model.Variation

class MerchOrderableDialog : BottomSheetDialogFragment(), OrderableClickListener, DialogHost {

  /**
   * Holds the last dialog given to showDialog so getCurrentDialog can return it.
   */
  private var alertDialog: AlertDialog? = null

  private lateinit var toolbar: Toolbar
  private lateinit var recyclerView: RecyclerView
  private var title: String? = null
  /**
   * Starts empty so onViewCreated still builds a list when no orderables argument was supplied.
   */
  private var orderables: ArrayList<MerchOrderable> = arrayListOf()

  /** One more of the orderable goes in the cart; the merch detail then offers the cart (SlideUpDialogListener). */
  override fun onOrderableClick(orderable: MerchOrderable) {
    // Without navigator state or an API, the click does nothing.
    val api = (getNavigator()?.state as AppState?)?.api ?: return
    // Disposing the earlier request first means only the latest tap's response is handled.
    disposable?.dispose()
    disposable = api.cartApi.incrementCartItem(IncrementCartItemParams(orderable.id))
      .map { Cart.fromResource(it) }
      .applySchedulers()
      .subscribe({ cart ->
        getNavigator()?.dispatch(Action.CartUpdated(cart))
        // Without a parent fragment, the cart update is still dispatched but the sheet stays open
        // and no confirmation appears.
        val host = parentFragment ?: return@subscribe
        dismiss()
        // The confirmation uses the host's context and child fragment manager because this sheet
        // is dismissed just before it is shown.
        val context = host.requireContext()
        SlideUpDialogFragment().configure(context.stringByName("merch_cart_added_title"), context.stringByName("merch_cart_added_message"),
          context.stringByName("merch_cart_added_open_cart"), context.stringByName("merch_cart_added_continue"))
          .show(host.childFragmentManager, "cart_added")
      }, { e -> DialogHost.DialogHelpers.showError(this, requireContext(), null, e) })
  }

  /**
   * Subscription of the cart request currently in flight, if any.
   */
  private var disposable: Disposable? = null

  override fun onDestroy() {
    super.onDestroy()
    // Disposing here stops a late response from dispatching or dismissing after the fragment is
    // destroyed.
    disposable?.dispose()
  }

  override fun showDialog(dialog: AlertDialog) {
    this.alertDialog = dialog
  }


  override fun getCurrentDialog(): AlertDialog? {
    return alertDialog
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Both values are read here so they are set before onCreateView sets the toolbar title and
    // onViewCreated builds the rows. A missing title leaves the toolbar untitled.
    orderables = arguments?.getParcelableArrayList(KEY_ORDERABLES) ?: arrayListOf()
    title = arguments?.getString(KEY_TITLE)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val binding: MerchDialogBindingBase = inflate(
      inflater,
      R.layout.fragment_merch_orderable_dialog,
      container,
      false
    )

    // Colors stay null when the navigator has no AppState.
    val state = getNavigator()?.state as AppState?
    binding.colors = state?.colors

    val v = binding.root

    toolbar = v.findViewById(R.id.merch_orderable_dialog_toolbar)

    recyclerView =
      v.findViewById(R.id.merch_orderable_dialog_recycler_view)
    val linear = LinearLayoutManager(v.context)
    recyclerView.layoutManager = linear

    toolbar.title = title

    toolbar.inflateMenu(R.menu.dialog)
    toolbar.setOnMenuItemClickListener(
      MenuItemClickListener(this)
    )

    // The adapter marks spacer and section-header holders with
    // DividerSkipDecoration.NoDividerMarker. The context's divider drawable replaces the default
    // one only when it exists.
    val items = DividerSkipDecoration(v.context, DividerItemDecoration.VERTICAL);
    v.context.dividerDrawable()?.let { items.setDrawable(it) }
    recyclerView.addItemDecoration(items)
    // The adapter's rows are fixed once set in onViewCreated.
    recyclerView.setHasFixedSize(true)

    return v
  }

  override fun onStart() {
    super.onStart()
    onFragmentStarted(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val list = ArrayList<ListItem>()

    // Collects every theme used by any variation of any orderable, with duplicates by id removed
    // and first-seen order kept.
    val themes = orderables
      .flatMap { it.variations.map { it.theme } }
      .distinctBy { it.id }

    // Sections are used only when there are at least two distinct themes, and the highest-priority
    // theme groups them. For example, themes of priority 1 and 3 group by the priority-3 theme. On
    // ties, maxByOrNull keeps the first one found.
    val largestTheme = if (themes.size <= 1) null else themes.maxByOrNull { it.priority }


    // Flat layout: a leading spacer, then one cell per orderable with titles for no theme.
    if (largestTheme == null) {
      list.add(ListItem.SpaceItem)
      list.addAll(orderables.map { ListItem.Cell(it, it.getTitleForTheme(null), it.getSubtitleForTheme(null)) })
    } else {
      // The insertion-ordered map keeps first-seen section order before sorting.
      val sections = linkedMapOf<Variation?, MutableList<MerchOrderable>>()
      orderables.forEach {
        // An orderable with no variation of the chosen theme goes in the null section.
        val variation = it.variations.firstOrNull { it.theme.id == largestTheme.id }
        sections.getOrPut(variation) { arrayListOf() }.add(it)
      }

      // Sections sort by ascending variation priority, and the null section counts as priority 0.
      // For example, sections with priorities 2, none and 1 come out as none, 1, 2. The sort is
      // stable, so equal priorities keep their first-seen order.
      val sorted = sections.keys.toList().sortedWith(VariationOrderComparator())
      // Each section gets a spacer, a heading (except for the null section), then its cells with
      // titles for the chosen theme.
      sorted.forEach { section ->
        list.add(ListItem.SpaceItem)
        section?.let { list.add(ListItem.VariationSection(it)) }
        val cells = sections[section]?.map { ListItem.Cell(it, it.getTitleForTheme(largestTheme), it.getSubtitleForTheme(largestTheme)) }
          ?: emptyList()
        list.addAll(cells)
      }
    }
    // A trailing spacer closes the list in both layouts.
    list.add(ListItem.SpaceItem)

    recyclerView.adapter = OrderableAdapter(list, this)
  }

  companion object {

    /**
     * Argument keys read in onAttach.
     */
    private const val KEY_ORDERABLES: String = "orderables"
    private const val KEY_TITLE: String = "title"
  }
}
