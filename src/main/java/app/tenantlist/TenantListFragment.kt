/*
 * Shows the navigator state's tenants as a selectable list and closes the hosting sheet once a
 * selected tenant is fully activated. The rows are built once in onCreateView from a snapshot of
 * the navigator's state, and render never rebuilds them. onViewCreated subscribes render to the
 * navigator and onDestroyView disposes that subscription, so events are handled only while the
 * view exists. Selecting a row dispatches an ActivateAction for that tenant.
 */
package app.tenantlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.model.Tenant
import app.analytics.DialogHost
import app.helpers.getNavigator
import app.home.SettingsFragment
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.redux.Subscription

class TenantListFragment : Fragment(), TenantSelectListener, DialogHost {
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    private var subscription: Subscription? = null
    /**
     * Holds the last dialog passed to showDialog, which getCurrentDialog returns.
     */
    private var activity: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tenant_list, container, false).also {
            recyclerView = it.findViewById(R.id.tenant_list_recycler_view)

            viewManager = LinearLayoutManager(it.context)

            val store = getNavigator()
            val tenants = store?.state?.tenants
            val currentTenant = store?.state?.tenant

            // If either the tenant list or the current tenant is missing, the list stays empty,
            // with no header or space row.
            val items = when {
                tenants == null -> ArrayList<ListItem>()
                currentTenant == null -> ArrayList<ListItem>()
                else -> {
                    arrayListOf<ListItem>(ListItem.HeaderItem).apply {
                        // A row counts as current by name equality, so every tenant whose name
                        // matches the current one is flagged.
                        addAll(
                            tenants.map { tenant ->
                                ListItem.Item(tenant, currentTenant.name == tenant.name)
                            }
                        )
                        add(ListItem.SpaceItem)
                    }
                }
            }

            viewAdapter = TenantListAdapter(items, this)

            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = viewManager
            recyclerView.adapter = viewAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        subscription?.dispose()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is disposed first, so a repeated onViewCreated does not leave
        // two render callbacks active.
        subscription?.dispose()
        subscription = getNavigator()?.subscribe(::render)
    }

    private fun render(event: AppEvent, state: AppState) {
        // Other events are ignored; on ActivatedCompletely it dismisses a bottom-sheet parent and
        // pops the back stack of a SettingsFragment grandparent, each only if its cast succeeds.
        if (event is AppEvent.ActivatedCompletely) {
            (parentFragment as? BottomSheetDialogFragment)?.dismiss()
            (parentFragment?.parentFragment as? SettingsFragment)?.parentFragmentManager?.popBackStack()
        }
    }

    override fun onTenantSelected(tenant: Tenant) {
        getNavigator()?.dispatch(Action.ActivateAction(tenant, null))
    }

    override fun showDialog(dialog: AlertDialog) {
        this.activity = dialog
    }

    override fun getCurrentDialog(): AlertDialog? = activity
}
