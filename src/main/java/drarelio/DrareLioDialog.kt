/*
 * A bottom sheet that puts a DrareLioFragment in a main container and stacks help screens in a
 * child container. Each change to the child back stack recomputes the toolbar: its title, help
 * item visibility, menu tint and navigation icon. The navigation icon and the back key pop the
 * child stack, and back dismisses the sheet when the stack is empty. A navigator subscription
 * lives from onViewCreated to onDestroyView, but render ignores every event.
 */
package drarelio

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics.tintMenuItem as applyNavigationBarTintToResource
import app.context.util.ChildFragmentListener
import app.context.util.ToolbarContent
import app.databinding.ToolbarFrameBinding2 as FragmentDrareLioDialogBinding
import app.helpers.addFragment
import app.helpers.getStringValue
import app.helpers.navigator
import app.helpers.replaceFragment
import app.sheet.setupBottomSheet
import app.redux.Subscription
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatro.R
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import help.rows.HelpListFragment

class DrareLioDialog : BottomSheetDialogFragment(),
    FragmentManager.OnBackStackChangedListener,
    Toolbar.OnMenuItemClickListener,
    View.OnClickListener,
    DialogInterface.OnKeyListener,
    ChildFragmentListener {

    companion object {}

    /**
     * Set in onCreateView; updateToolbar reads it, so it must not run before that assignment.
     */
    lateinit var toolbar: Toolbar
    private var subscription: Subscription? = null

    /**
     * Registers this class as the dialog's key listener so back presses reach onKey.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(this)
        return dialog
    }

    private fun updateToolbar() {
        val toolbar = toolbar
        val fm = childFragmentManager
        val tab = fm.findFragmentById(R.id.ticket_registration_dialog_child_container)
        // The front fragment of the child container supplies the title when it is ToolbarContent.
        // Otherwise the "ticket_registration" string value is used, falling back to the resource
        // string.
        val title: String = when (tab) {
            is ToolbarContent -> {
                tab.title2
            }
            else -> {
                getStringValue("ticket_registration") ?: getString(R.string.ticket_registration)
            }
        }
        toolbar.title = title
        val menuHelp = toolbar.menu.findItem(R.id.menu_help)
        val helpList = fm.findFragmentByTag("reservation_help")
        // ヘルプ一覧の表示中はヘルプメニューを隠す
        menuHelp.isVisible = helpList == null
        val menu : Menu = toolbar.menu
        val size = menu.size()
        // Every item is tinted again on each update.
        for (position in 0 until size) {
            val item = menu.getItem(position)
            item.applyNavigationBarTintToResource(requireContext(), "navigationBarTint")
        }

        // More than one fragment in childFragmentManager shows a back arrow; one or none removes
        // the navigation icon.
        if (childFragmentManager.fragments.size > 1) {
            // indicate back
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        } else {
            // indicate cancel
            toolbar.navigationIcon = null
        }
    }

    /**
     * The child container is the one updateToolbar reads, so fragments shown here change the
     * title.
     */
    override fun showChildFragment(fragment: Fragment, tag: String) {
        addFragment(R.id.ticket_registration_dialog_child_container, fragment, tag)
    }

    /**
     * Only the toolbar navigation icon uses this listener; popping an empty stack does nothing.
     */
    override fun onClick(v: View?) {
        childFragmentManager.popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding: FragmentDrareLioDialogBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_registration_dialog, container, false)
        binding.colors = navigator?.state?.colors
        val v = binding.root
        // Without an activity, the view is returned without the toolbar, menu or main fragment
        // being set up.
        activity ?: return v
        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)
        toolbar = v.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(this)
        toolbar.inflateMenu(R.menu.option_reservation)
        toolbar.setOnMenuItemClickListener(this)
        updateToolbar()
        replaceFragment(R.id.ticket_registration_dialog_main_container, DrareLioFragment(), false)
        return v
    }

    /**
     * Any menu item opens the help list under "reservation_help", the tag updateToolbar checks to
     * hide the help item.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        showChildFragment(HelpListFragment(), "reservation_help")
        return true
    }

    override fun onStart() {
        super.onStart()
        setupBottomSheet(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so a recreated view does not add a second one.
        subscription?.unsubscribe()
        subscription = navigator?.subscribe(::render)
    }

    private fun render(event: AppEvent, state: AppState) = Unit

    override fun onBackStackChanged() {
        updateToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-down of back is handled, so one press acts once; the key-up returns false.
        // With 0 back stack entries the sheet is dismissed; with 2, one entry is popped, leaving
        // 1.
        if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            when (childFragmentManager.backStackEntryCount) {
                0 -> {
                    dismiss()
                }
                else -> {
                    childFragmentManager.popBackStack()
                }
            }
            return true
        }
        return false
    }
}
