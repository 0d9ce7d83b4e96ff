/*
 * Base view for one tenant row. Subclasses implement bind to show a tenant, mark whether it is
 * selected and keep the click listener.
 */
package app.tenant

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solbevia.zenvator.model.Tenant

abstract class BaseTenantItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    abstract fun bind(tenant: Tenant, selected: Boolean, listener: TenantItemListener?)
}
