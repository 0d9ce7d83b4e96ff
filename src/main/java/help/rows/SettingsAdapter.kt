/*
 * Binds HelpListItem rows to either a header view or a tappable item view, picked by each item's
 * kind code. Item views keep their HelpItem in the background view's tag, and the adapter, set as
 * that view's click listener, reads the tag back and passes it to the OnHelpSelectedListener. Both
 * layouts take their colors from the context store's state.
 */
package help.rows

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import app.databinding.SettingsHeaderBinding
import app.databinding.SettingsItemBinding
import app.util.inflateBinding
import app.context.util.store
import app.ui.zenvator.DividerSkipDecoration.NoDividerMarker

class SettingsAdapter(private val items: List<HelpListItem>, private val listener: OnHelpSelectedListener)
    : RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>(), View.OnClickListener {

    sealed class SettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class HeaderViewHolder(val headerView: View) : SettingsViewHolder(headerView), NoDividerMarker {
            val titleView: TextView = headerView.findViewById(R.id.settings_header_title)
        }

        class ItemViewHolder(val view: View) : SettingsViewHolder(view) {
            val backgroundView: View = view.findViewById(R.id.settings_item_background)
            val nameView: TextView = view.findViewById(R.id.settings_item_name)
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].kind.code
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val item = items[position]
        // Both holder and item type must match; any other pairing leaves the recycled view as it
        // was.
        if (holder is SettingsViewHolder.HeaderViewHolder && item is HelpListItem.HeaderItem) {
            holder.titleView.text = item.name
        } else if (holder is SettingsViewHolder.ItemViewHolder && item is HelpListItem.HelpItem) {
            // Reset on every bind because holders are recycled, so a click reports the row now
            // shown.
            holder.backgroundView.tag = item
            holder.nameView.text = item.help.title
        }
    }

    override fun onClick(v: View?) {
        // Clicks on views without a HelpItem tag are ignored.
        val item = v?.tag as? HelpListItem.HelpItem ?: return
        listener.onHelpSelected(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        // Maps the view type back to an ItemType by code; first throws if no type has that code.
        return when (HelpListItem.ItemType.values().first { it.code == viewType }) {
            HelpListItem.ItemType.HEADER -> {
                val binding: SettingsHeaderBinding = parent.inflateBinding(R.layout.settings_header)
                val viewModel = parent.context.store?.state
                binding.colors = viewModel?.colors
                binding.executePendingBindings()
                val v = binding.root
                SettingsViewHolder.HeaderViewHolder(v)
            }
            HelpListItem.ItemType.ITEM -> {
                val binding: SettingsItemBinding = parent.inflateBinding(R.layout.settings_item)
                val viewModel = parent.context.store?.state
                binding.colors = viewModel?.colors
                binding.executePendingBindings()
                val v = binding.root
                SettingsViewHolder.ItemViewHolder(v).apply {
                    // Only item rows get a click listener, so header rows are not clickable.
                    this.backgroundView.setOnClickListener(this@SettingsAdapter)
                }
            }
        }
    }
}
