/*
 * Turns a fixed list of rows into RecyclerView views: getItemViewType reports each row's integer
 * code, onCreateViewHolder maps that code back to a ViewType and builds a matching holder, and
 * onBindViewHolder fills in only tenant rows. The adapter passes itself as each tenant view's item
 * listener, so taps reach onItemClick and go on to the TenantSelectListener it was constructed
 * with.
 */
package app.tenantlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.inflateBinding
import com.galtatro.R
import com.solbevia.zenvator.model.Tenant
import app.context.util.dpToPx
import app.databinding.TenantListHeaderBinding2 as TenantListHeaderBinding
import app.context.util.store
import app.store2.AppState
import app.tenant.BaseTenantItemView
import app.tenant.TenantItemListener
import app.tenant.TenantItemView

internal class TenantListAdapter(
    private val items: List<ListItem>,
    private val listener: TenantSelectListener
) : RecyclerView.Adapter<TenantListAdapter.ViewHolder>(), TenantItemListener {
    override fun getItemCount(): Int = items.size

    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class HeaderViewHolder(val headerView: View) : ViewHolder(headerView) {
        val descriptionTextView = headerView.findViewById<TextView>(R.id.tenant_list_header_description)
    }

    class ItemViewHolder(val tenantItemView: BaseTenantItemView) : ViewHolder(tenantItemView)
    class SpaceViewHolder(view: View) : ViewHolder(view)

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType.code
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Header and space rows carry no per-position data, so binding happens only when both the
        // holder and the row are tenant kinds; any other pairing is skipped without error.
        if (holder is ItemViewHolder && item is ListItem.Item) {
            holder.tenantItemView.bind(item.tenant, item.isCurrent, this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val store = parent.context.store
        // first throws NoSuchElementException if no ViewType has the given code, so the codes must
        // match what getItemViewType returns.
        return ListItem.ViewType.values().first { it.code == viewType }.let { type ->
            when (type) {
                ListItem.ViewType.ITEM -> {
                    ItemViewHolder(
                        TenantItemView(parent.context).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }
                    )
                }
                ListItem.ViewType.SPACE -> {
                    SpaceViewHolder(
                        View(parent.context).apply {
                            // The space row is an empty view 64dp tall, converted to pixels for
                            // its layout params.
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                parent.context.dpToPx(64f).toInt()
                            )
                        }
                    )
                }
                ListItem.ViewType.HEADER -> {
                    val binding = parent.inflateBinding<TenantListHeaderBinding>(
                        R.layout.tenant_list_header, false
                    ).apply {
                        // Without a store, both colors and strings are bound as null.
                        colors = store?.state?.colors
                        strings = store?.state?.strings
                    }
                    HeaderViewHolder(binding.root)
                }
            }
        }
    }

    /**
     * The clicked view is not used; only the tenant is forwarded.
     */
    override fun onItemClick(view: BaseTenantItemView, tenant: Tenant) {
        listener.onTenantSelected(tenant)
    }
}
