/*
 * Bottom sheet that loads pickup dates from the API and hosts a paged view of per-category lists.
 * The view is inflated with theme colors, and the toolbar gets a title and a menu handled by
 * MenuItemClickListener. Once the view exists, the dates request starts on the schedulers set by
 * applySchedulers, and its outcome goes to PickupResultConsumer. Child PickupDateFragment pages
 * read pickupDates from the public field. The request is disposed in onDestroyView, so no result
 * arrives after the view is gone.
 */
package pickup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil.inflate
import androidx.viewpager.widget.ViewPager
import app.sheets.onSheetStarted as setupBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatro.R
import com.solbevia.zenvator.model.PickupDate
import com.solbevia.zenvator.model.PickupDateCategory
import app.databinding.MainTabsBinding as TabbedPagerBinding
import app.analytics.DialogHost
import app.rx.applySchedulers
import app.menu.MenuItemClickListener
import app.helpers.getNavigator as getBindingStore
import app.context.util.stringByName
import io.reactivex.disposables.Disposable

class PickupDateDialog : BottomSheetDialogFragment(), DialogHost {

    companion object {}

    lateinit var viewPager: ViewPager
    lateinit var progressContainer: FrameLayout
    lateinit var toolbar: Toolbar
    @JvmField var pickupDates: List<PickupDate> = listOf()
    @JvmField var categories: List<PickupDateCategory> = listOf()
    @JvmField var pagerAdapter: PickupDatePagerAdapter? = null
    /**
     * Holds the last AlertDialog passed to showDialog, so DialogHost callers can fetch it through
     * getCurrentDialog.
     */
    private var shownDialog: AlertDialog? = null
    private var pickupRequest: Disposable? = null

    override fun getCurrentDialog(): AlertDialog? = shownDialog

    override fun showDialog(dialog: AlertDialog) {
        this.shownDialog = dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = inflate<TabbedPagerBinding>(inflater, R.layout.fragment_pickup_date_dialog, container, false)
        binding.colors = getBindingStore()?.state?.colors
        binding.executePendingBindings()
        val view = binding.root
        toolbar = view.findViewById(R.id.pickup_date_dialog_toolbar)

        // Without a host activity the view is returned early and viewPager and progressContainer
        // stay unassigned. The toolbar is already set at this point, and onViewCreated uses it.
        activity ?: return view

        viewPager = view.findViewById(R.id.pickup_date_dialog_view_pager)
        progressContainer = view.findViewById(R.id.pickup_date_dialog_progress_container)
        return view
    }

    override fun onStart() {
        super.onStart()
        setupBottomSheet(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = view.context.stringByName("pickup_date_title")
        toolbar.inflateMenu(R.menu.dialog)
        toolbar.setOnMenuItemClickListener(MenuItemClickListener(this))
        // The request is made only when the binding store and its api are present; otherwise no
        // dates are loaded. The first consumer handles emitted results and the second handles
        // errors.
        getBindingStore()?.state?.api?.let { api ->
            pickupRequest = api.pickupDateApi.getPickupDates()
                    .applySchedulers()
                    .subscribe(PickupResultConsumer(this, 0), PickupResultConsumer(this, 1))
        }
    }

    override fun onDestroyView() {
        // Disposing here ties the request to the view's lifetime, and clearing the field drops the
        // finished subscription.
        pickupRequest?.dispose()
        pickupRequest = null
        super.onDestroyView()
    }
}
