/*
 * Row view that inflates a data-bound tenant item layout when built, applying the app state's
 * colors and strings, and shows a tenant's name. bind stores the tenant as the container's tag and
 * keeps the listener. A click on the container reads the tag back and passes it, with this view,
 * to the listener.
 */
package app.tenant

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.context.util.getAppComponentHolder
import app.databinding.ContainerTextColorsBinding
import app.util.inflateBinding
import com.galtatro.R
import com.solbevia.zenvator.model.Tenant

class TenantItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTenantItemView(context, attrs = null, defStyleAttr), View.OnClickListener {
    var listener: TenantItemListener? = null
    var container: View
    var nameTextView: TextView
    override fun onClick(v: View?) {
        (v?.tag as? Tenant)?.let { listener?.onItemClick(this, it) }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(tenant: Tenant, selected: Boolean, listener: TenantItemListener?) {
        container.tag = tenant
        // A selected tenant named Main reads "✔Main", and an unselected one shows the plain name.
        nameTextView.text = if (selected) {
            "✔${tenant.name}"
        } else {
            tenant.name
        }
        this.listener = listener
    }

    init {
        val binding = inflateBinding(R.layout.simple_tenant_list_item, true) as ContainerTextColorsBinding
        binding.setColors(context.getAppComponentHolder()?.state?.colors)
        binding.setStrings(context.getAppComponentHolder()?.state?.strings)
        binding.executePendingBindings()
        container = findViewById(R.id.simple_tenant_list_item_container)
        nameTextView = findViewById(R.id.simple_tenant_list_item_name)
        container.setOnClickListener(this)
    }
}
