/*
 * Hosts the admission screens in a child fragment container and coordinates the options menu and
 * toolbar. On first creation it adds SettingsFragment. Menu actions either dispatch a deep-link
 * action to the navigator or push a help list onto the child back stack. Each back stack change
 * asks a MainActivity context to refresh its toolbar. The toolbar takes its title from the current
 * child when that child is ToolbarContent. The navigator subscription lives between onViewCreated
 * and onDestroyView.
 */
package admission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.context.util.BackHandlingFragment
import app.context.util.ChildFragmentListener
import app.context.util.MainActivity
import app.context.util.ToolbarContent
import app.context.util.resolveApplication as checkZenvatorApplication
import app.helpers.addFragment
import app.helpers.getNavigator
import app.helpers.getStringValue
import com.solbevia.zenvator.model.DeepLink
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import com.galtatro.R
import app.toolbar.setToolbarTitle
import help.rows.HelpListFragment
import app.redux.Subscription

class AdmissionFragment : Fragment(), ChildFragmentListener, ToolbarContent, BackHandlingFragment,
    FragmentManager.OnBackStackChangedListener {

    private var disposable: Subscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_admission, container, false)
        // Without an activity the view is returned before the back stack listener and the options
        // menu are set up.
        if (activity == null) return view
        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is dropped before subscribing again, so render is never
        // registered twice.
        disposable?.unsubscribe()
        disposable = getNavigator(this)?.subscribe(this::render)
        // Only on first creation; after a restore the child fragment manager already holds the
        // restored child.
        if (savedInstanceState == null) {
            requireContext().checkZenvatorApplication()
            // The registration rows come first; the completion screen is pushed over them.
            childFragmentManager.beginTransaction().add(R.id.admission_child_container, SettingsFragment(), "registration").commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.unsubscribe()
        disposable = null
    }

    private fun render(event: AppEvent, state: AppState) {

    }

    // Menu

    override fun onPrepareOptionsMenu(menu: Menu) {
        requireContext().checkZenvatorApplication()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.option_admission, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_plus -> {
                // When no deep link can be built, the tap is still consumed and nothing is
                // dispatched.
                val deepLink = DeepLink.fromPath("ticket_registration", requireContext()) ?: return true
                getNavigator(this)?.dispatch(Action.OpenUrlAction(deepLink))
                return true
            }
            R.id.menu_admission_help -> {
                showChildFragment(HelpListFragment(), "help_list")
                return true
            }
            else -> return false
        }
    }

    override val menuResId: Int? get() {
        super.menuResId
        return null
    }

    override fun onCreateToolbar(builder: ActionBar, inflater: LayoutInflater) {
        builder.setHomeButtonEnabled(true)
        // The child is looked up by container id, so the title follows whichever fragment is on
        // top, such as the help list once pushed.
        val child = childFragmentManager.findFragmentById(R.id.admission_child_container) as? ToolbarContent
        if (child != null) {
            builder.setToolbarTitle(child.title2)
        } else {
            builder.setToolbarTitle(this.title2)
        }
        activity?.invalidateOptionsMenu()
    }

    override fun showChildFragment(fragment: Fragment, tag: String) {
        addFragment(R.id.admission_child_container, fragment, tag)
    }

    override val title2: String
        get() = getStringValue("admission_title") ?: ""

    override fun handleBack(): Boolean {
        return super.handleBack()
    }

    override fun onBackStackChanged() {
        val activity = context
        // refreshToolbar is only reachable when the context is a MainActivity; otherwise a back
        // stack change leaves the toolbar as it is.
        if (activity is MainActivity) activity.refreshToolbar()
    }

    companion object {
        const val INDEX_DEFAULT = 0
    }
}
