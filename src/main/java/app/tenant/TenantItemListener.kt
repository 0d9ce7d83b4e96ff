/*
 * Callback a tenant row invokes with itself and its tenant when clicked.
 */
package app.tenant

import com.solbevia.zenvator.model.Tenant

interface TenantItemListener {
    fun onItemClick(v: BaseTenantItemView, tenant: Tenant)
}
