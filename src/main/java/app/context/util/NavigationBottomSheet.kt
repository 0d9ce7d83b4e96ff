/*
 * Hosts a stack of child fragments inside a bottom sheet dialog, with one toolbar whose title and
 * navigation icon follow the current child. Children are added through showChildFragment into the
 * child container, and every back-stack change reruns updateToolbar. The toolbar's navigation
 * button and the hardware back key both go through handleBack. It lets a BackHandlingFragment
 * child act first, then pops the stack or dismisses the sheet if it is cancelable. While its view
 * exists the sheet holds a render subscription from the navigator, and dismissal tells a
 * MainActivity host to clear its current dialog.
 */
package app.context.util

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.databinding.FragmentNavigationDialogBinding
import app.helpers.addFragment
import app.helpers.getNavigator
import app.redux.Subscription
import app.sheets.onSheetStarted
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatro.R
import app.store2.ViewEvent as AppEvent
import app.store2.AppState

open class NavigationBottomSheet :
        BottomSheetDialogFragment(),
        FragmentManager.OnBackStackChangedListener,
        Toolbar.OnMenuItemClickListener,
        View.OnClickListener,
        DialogInterface.OnKeyListener,
        ChildFragmentListener {
    /**
     * Null when there is no view or no navigator; onViewCreated replaces it and onDestroyView
     * disposes it.
     */
    var renderSubscription: Subscription? = null
    /**
     * Assigned in onCreateView only when the sheet is attached to an activity; updateToolbar reads
     * it.
     */
    lateinit var toolbar: Toolbar
    companion object {}
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Registering the sheet as key listener routes the dialog's key events to onKey first.
        dialog.setOnKeyListener(this)
        return dialog
    }
    /**
     * A sheet that is not cancelable ignores back and close requests, so only code can dismiss it.
     */
    fun dismissIfCancelable() {
        if (isCancelable) {
            dismiss()
        }
    }
    fun updateToolbar() {
        // The title comes from the child in the container when it implements ToolbarContent,
        // otherwise it is empty. The icon counts all child fragments, not back-stack entries: two
        // or more show a back arrow, while one or none show close if the sheet is cancelable and
        // no icon otherwise.
        toolbar.title = (childFragmentManager.findFragmentById(R.id.navigation_dialog_child_container) as? ToolbarContent)?.title2 ?: ""
        if (childFragmentManager.fragments.size > 1) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        } else if (isCancelable) {
            toolbar.setNavigationIcon(R.drawable.close)
        } else {
            toolbar.setNavigationIcon(null)
        }
    }
    override fun onBackStackChanged() {
        updateToolbar()
    }
    override fun showChildFragment(fragment: Fragment, tag: String) {
        addFragment(R.id.navigation_dialog_child_container, fragment, tag)
    }
    /**
     * Returns true on every path, so back is always consumed, even when a sheet that is not
     * cancelable does nothing.
     */
    fun handleBack(): Boolean {
        (childFragmentManager.findFragmentById(R.id.navigation_dialog_child_container) as? BackHandlingFragment)?.let { child ->
            if (child.handleBack()) {
                return true
            }
        }
        // With zero or one entry, back dismisses the sheet instead of returning to the fragment
        // below; with three entries, one pop leaves two.
        when (childFragmentManager.backStackEntryCount) {
            0 -> dismissIfCancelable()
            1 -> dismissIfCancelable()
            else -> childFragmentManager.popBackStack()
        }
        return true
    }
    override fun onClick(view: View?) {
        handleBack()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentNavigationDialogBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_navigation_dialog, container, false)
        // colors stays null when no navigator is found.
        binding.colors = getNavigator()?.state?.colors
        val toolbarView = binding.root
        // When detached from an activity, the view is returned without listeners, options menu or
        // toolbar setup.
        if (activity == null) {
            return toolbarView
        }
        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)
        toolbar = toolbarView.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(this)

        toolbar.setOnMenuItemClickListener(this@NavigationBottomSheet)

        // Runs once here because the back-stack listener fires only on later changes.
        updateToolbar()
        return toolbarView
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the subscription along with the view stops render from being called for a view
        // that is gone.
        renderSubscription?.dispose()
        renderSubscription = null
    }
    override fun onDismiss(dialog: DialogInterface) {
        // Only a MainActivity host has its current dialog cleared; other activities are left
        // alone.
        super.onDismiss(dialog)
        (activity as? MainActivity?)?.clearCurrentDialog()
    }
    override fun onKey(di: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Only key-down is handled, so each press runs handleBack once; other keys and the back
        // key-up fall through to the default handling.
        return if (keyEvent?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            true
        } else {
            // Otherwise, do nothing and use the remaining default behavior
            false
        }
    }
    override fun onStart() {
        super.onStart()
        onSheetStarted(this)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disposing any earlier subscription first keeps a recreated view from being subscribed
        // twice.
        renderSubscription?.dispose()
        renderSubscription = getNavigator()?.subscribe(::render)
    }
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Every menu click is reported as consumed, without any action.
        return true
    }
    private fun render(event: AppEvent, state: AppState) {
        // this sheet has no state-dependent content to render
    }
}
