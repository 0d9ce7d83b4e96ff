/*
 * Callback that receives the tenant a user picks from the list.
 */
package app.tenantlist

import com.solbevia.zenvator.model.Tenant

interface TenantSelectListener {
    fun onTenantSelected(tenant: Tenant)
}
