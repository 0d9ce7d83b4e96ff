/*
 * One page of the pickup date dialog, listing the dates that belong to a single category. The
 * category arrives in the fragment arguments and is read in onAttach. Once the view exists, the
 * page filters the parent dialog's dates by category id and hands them to a PickupDateAdapter,
 * with itself as the listener. Clicks and selection checks are forwarded two levels up, to the
 * dialog's own parent when that parent is a PickupDateHost.
 */
package pickup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil.inflate
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.model.PickupDate
import com.solbevia.zenvator.model.PickupDateCategory
import app.databinding.RecyclerBindingBase as RecyclerBinding
import app.ui.zenvator.DividerSkipDecoration
import app.analytics.DialogHost
import app.helpers.getNavigator as getBindingStore
import app.context.util.dividerDrawable

class PickupDateFragment : Fragment(), DialogHost, PickupDateListener {

    companion object {
        /**
         * Must match the key that PickupDatePagerAdapter writes when it creates pages.
         */
        private const val ARG_PICKUP_DATE_CATEGORY = "pickup_date_category"
    }

    lateinit var recyclerView: RecyclerView
    private var dialog: AlertDialog? = null
    var category: PickupDateCategory? = null
    var pickupDates: List<PickupDate> = listOf()

    override fun getCurrentDialog(): AlertDialog? = dialog

    override fun showDialog(dialog: AlertDialog) {
        this.dialog = dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        category = arguments?.getParcelable(ARG_PICKUP_DATE_CATEGORY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = inflate<RecyclerBinding>(inflater, R.layout.fragment_pickup_date_content, container, false)
        val bindingStore = getBindingStore()
        binding.colors = bindingStore?.state?.colors
        val view = binding.root

        recyclerView = view.findViewById(R.id.pickup_date_content_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        // Rows are separated by this decoration, which uses the context's divider drawable when
        // one exists; otherwise the decoration is added without setting a drawable.
        val itemDecoration = DividerSkipDecoration(view.context, LinearLayout.VERTICAL)
        val dividerDrawable = view.context.dividerDrawable()
        if (dividerDrawable != null) {
            itemDecoration.setDrawable(dividerDrawable)
        }
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.setHasFixedSize(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dates are filtered and shown only when the parent is a PickupDateDialog; any other
        // parent leaves the list without an adapter.
        val pickupDateDialog = parentFragment as? PickupDateDialog
        if (pickupDateDialog != null) {
            // Ids are compared with null-safe calls, so a date without a category matches a page
            // whose category is missing or has a null id. The filtered list is fixed when the view
            // is created, so dates the dialog sets later appear only after the view is recreated.
            pickupDates = pickupDateDialog.pickupDates.filter {
                it.category?.id == category?.id
            }
            recyclerView.adapter = PickupDateAdapter(pickupDates, this@PickupDateFragment)
        }
    }

    override fun onDateClicked(pickupDate: PickupDate) {
        (parentFragment as? PickupDateDialog)?.let { dialog ->
            (dialog.parentFragment as? PickupDateHost)?.onDateChosen(dialog, pickupDate)
        }
    }

    /**
     * Answers false whenever the parent chain is not a PickupDateDialog inside a PickupDateHost.
     */
    override fun isDateSelected(pickupDate: PickupDate): Boolean =
            (parentFragment as? PickupDateDialog)?.let { dialog ->
                (dialog.parentFragment as? PickupDateHost)?.isDateSelected(pickupDate)
            } ?: false
}
