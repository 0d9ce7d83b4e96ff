/*
 * Bottom sheet that hosts a back stack of child fragments in its content container, starting with
 * a PartyDetailFragment built from its reservation, ticket and party arguments. The arguments are
 * read in onAttach, so they must be set before the sheet is attached. The toolbar's navigation
 * button and the hardware back key both go through goBack, which dismisses on the last entry, lets
 * a ReservationSpaceFragment handle back first, or pops the child stack. Every back stack change
 * refreshes the toolbar's title and icon from the current child.
 */
package app.party.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics.DialogHost
import app.context.util.ChildFragmentListener
import app.databinding.ToolbarBinding2
/* Left out for now (see README): nothing posts to this sheet, and neither event bus of the app has a register
import app.events.EventBus
*/
import app.helpers.addFragment
import app.helpers.getNavigator
import app.menu.MenuItemClickListener
import app.reservation.ReservationSpaceFragment
import app.store2.AppState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatro.R
import com.solbevia.zenvator.model.Party
import com.solbevia.zenvator.model.Reservation
import com.solbevia.zenvator.model.Ticket

class PartyDetailDialog : BottomSheetDialogFragment(), FragmentManager.OnBackStackChangedListener,
    DialogHost, View.OnClickListener, DialogInterface.OnKeyListener, ChildFragmentListener {

    lateinit var toolbar: Toolbar
    /**
     * Holds the last AlertDialog given to showDialog so that getCurrentDialog can return it; it is
     * null until showDialog is first called.
     */
    var appCompatDialog: AlertDialog? = null
    var reservation: Reservation? = null
    var ticket: Ticket? = null
    var party: Party? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(this)
        return dialog
    }

    fun updateToolbar() {
        // The title comes from the child in the content container only if that child implements
        // TitleProvider; otherwise the title is set to null.
        val fragment = childFragmentManager.findFragmentById(R.id.party_detail_dialog_content)
        toolbar.title = (fragment as? TitleProvider)?.title()

        // With one entry or fewer, going back dismisses the sheet, so the close icon is shown;
        // with two or more it shows the back arrow.
        if (childFragmentManager.backStackEntryCount <= 1) {
            toolbar.setNavigationIcon(R.drawable.close)
        } else {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        }
    }

    override fun onBackStackChanged() {
        updateToolbar()
    }

    override fun showChildFragment(fragment: Fragment, tag: String) {
        addFragment(R.id.party_detail_dialog_content, fragment, tag)
    }

    fun goBack(): Boolean {
        // Returns true on every branch, so onKey consumes the back key. For example, with two
        // entries it pops to one, and onBackStackChanged then switches the icon to close.
        if (childFragmentManager.backStackEntryCount == 1) {
            dismiss()
        } else {
            val fragment = childFragmentManager.findFragmentById(R.id.party_detail_dialog_content)
            // The reservation flow pops its own back stack first, if it has one
            if (fragment is ReservationSpaceFragment && fragment.goBack()){
                //handled
            } else {
                childFragmentManager.popBackStack()
            }
        }
        return true
    }

    override fun showDialog(dialog: AlertDialog) {
        appCompatDialog = dialog
    }

    override fun getCurrentDialog(): AlertDialog? {
        return appCompatDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If any of these arguments is missing, its field stays null and onViewCreated adds no
        // first child.
        reservation = arguments?.getParcelable("reservation")
        ticket = arguments?.getParcelable("ticket")
        party = arguments?.getParcelable("party")
    }

    override fun onClick(v: View?) {
        goBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ToolbarBinding2>(
            inflater,
            R.layout.fragment_party_detail_dialog,
            container,
            false
        )
        // The colors are null when there is no navigator or no state; a non-null state of another
        // type makes this cast throw.
        val appState = getNavigator(this)?.state as AppState?
        val colors = appState?.colors
        binding.colors = colors
        val v = binding.root
        // The toolbar is assigned here, before onViewCreated registers the back stack listener
        // that calls updateToolbar.
        toolbar = v.findViewById(R.id.party_detail_dialog_toolbar)
        toolbar.setOnMenuItemClickListener(MenuItemClickListener(this))
        toolbar.setNavigationOnClickListener(this)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This removal pairs with the add in onViewCreated, so a recreated view does not register
        // the listener twice.
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only ACTION_DOWN is handled, so one press goes back once; the matching key-up returns
        // false.
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return goBack()
        }
        return false
    }

    override fun onStart() {
        super.onStart()
/* Left out for now (see README): nothing posts to this sheet (see the import)
        EventBus.register(this)
*/
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.addOnBackStackChangedListener(this)

        // On restore, the child fragment manager brings back its own stack, so the first fragment
        // is added only on a fresh start.
        if (savedInstanceState == null) {
            val reservation = reservation ?: return
            val ticket = ticket ?: return
            val party = party ?: return
            val fragment = PartyDetailFragment()
            fragment.withArguments(
                mode = PartyDetailFragment.Mode.ForReservation(reservation),
                ticket = ticket,
                party = party
            )
            showChildFragment(fragment, "party_detail")
        }
        // Sets the title and icon for the current stack right away, including after a restore when
        // no fragment is added.
        updateToolbar()
    }

    /** Closes the sheet (the reservation flow's completion, a party left from it). */
    fun close() = dismiss()

    fun dismissDialog() = dismiss()

    companion object {
    }
}
