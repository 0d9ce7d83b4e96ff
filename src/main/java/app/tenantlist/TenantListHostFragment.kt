/*
 * Bottom sheet that, after the base sheet creates its view, shows a new TenantListFragment as a
 * child with the TENANT_LIST name each time its view is created.
 */
package app.tenantlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.util.NavigationBottomSheet

class TenantListHostFragment : NavigationBottomSheet() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        showChildFragment(
            TenantListFragment(),
            TENANT_LIST
        )
        return view
    }

    companion object {
        const val TENANT_LIST = "TENANT_LIST"
    }
}
