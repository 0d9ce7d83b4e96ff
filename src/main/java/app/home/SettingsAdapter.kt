/*
 * Renders a settings list of headers, plain rows, info rows and switch rows, and sends taps and
 * switch changes to a SettingsListener. Each item's viewType code becomes the view type.
 * onCreateViewHolder maps that code back to a ListItemType, inflates the matching layout, applies
 * the store colors once and wires the listeners. onBindViewHolder fills the text and stores the
 * item in view tags. The adapter is itself the click and checked-change listener and reads the
 * item back from the tag of the view that fired, so the tag a view gets in bind decides what a
 * later tap reports.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.inflateBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import com.galtatro.R
import app.databinding.ColorTextBinding
import app.databinding.HeaderTextBinding
import app.databinding.SwitchRowBinding
import app.home.ListItem.ListItemType
import app.context.util.store
import app.ui.zenvator.DividerSkipDecoration
import app.context.util.versionLabel as getAppVersion
import app.analytics.ViewVisibility

class SettingsAdapter constructor(
        val items: ArrayList<ListItem>,
        val listener: SettingsListener) : RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>(),
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Being sealed lets the when in onBindViewHolder cover all four holder kinds without an else
     * branch.
     */
    sealed class SettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class HeaderViewHolder(val headerView: View) : SettingsViewHolder(headerView), DividerSkipDecoration.NoDividerMarker {
            val titleView: TextView = headerView.findViewById(R.id.settings_header_title)
        }

        class SettingItemViewHolder(val view: View) : SettingsViewHolder(view) {
            val backgroundView: View = view.findViewById(R.id.settings_item_background)
            val nameView: TextView = view.findViewById(R.id.settings_item_name)
            val infoTextView: TextView = view.findViewById(R.id.settings_item_info)
        }

        /**
         * Uses the same view ids as SettingItemViewHolder, but it is created only for INFO rows
         * and binds only InfoRow items.
         */
        class SettingItemAltViewHolder(val view: View) : SettingsViewHolder(view) {
            val backgroundView: View = view.findViewById(R.id.settings_item_background)
            val nameView: TextView = view.findViewById(R.id.settings_item_name)
            val infoView: TextView = view.findViewById(R.id.settings_item_info)
        }

        class SwitchItemViewHolder(val view: View) : SettingsViewHolder(view) {
            val backgroundView: View = view.findViewById(R.id.settings_switch_item_background)
            val titleView: TextView = view.findViewById(R.id.settings_switch_item_title)
            val switchView: SwitchMaterial = view.findViewById(R.id.settings_switch_item_switch)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The code must equal some ListItemType code, because onCreateViewHolder looks it up with
        // first, which throws when nothing matches.
        return items[position].viewType.code
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val item = items[position]
        // Each branch also checks the item's class, and on a mismatch the holder keeps whatever it
        // showed before.
        when (holder) {
            is SettingsViewHolder.HeaderViewHolder -> if (item is ListItem.HeaderRow) {
                holder.titleView.text = item.name
            }
            is SettingsViewHolder.SettingItemViewHolder -> {
                when {
                    item is ListItem.ItemRow -> {
                        // The tag lets onClick find this row again when the background is tapped.
                        holder.backgroundView.tag = item
                        holder.nameView.text = item.name
                        // Only the VERSION row shows the app version label. The else branch hides
                        // the info text again, because a recycled holder may have shown the
                        // version before.
                        if (item.id == SettingType.VERSION.code) {
                            holder.infoTextView.text = holder.infoTextView.context.getAppVersion()
                            holder.infoTextView.visibility = View.VISIBLE
                        } else {
                            ViewVisibility.hide(holder.infoTextView)
                        }
                    }
                    item is ListItem.QuestionnaireRow -> {
                        holder.backgroundView.tag = item
                        holder.nameView.text = item.name
                        ViewVisibility.hide(holder.infoTextView)
                    }
                    item is ListItem.CustomRow -> {
                        holder.backgroundView.tag = item
                        // Custom rows take their label from the wrapped SettingCustomItem, whose
                        // title may be null.
                        holder.nameView.text = item.item.title
                        ViewVisibility.hide(holder.infoTextView)
                    }
                }
            }
            is SettingsViewHolder.SettingItemAltViewHolder -> {
                if (item is ListItem.InfoRow) {
                    holder.backgroundView.tag = item
                    holder.nameView.text = item.name
                    ViewVisibility.hide(holder.infoView)
                }
            }
            is SettingsViewHolder.SwitchItemViewHolder -> if (item is ListItem.SwitchRow) {
                holder.backgroundView.tag = item
                holder.titleView.text = item.name
                // The switch carries the item too, so onCheckedChanged can tell which row changed.
                holder.switchView.tag = item
                // Detaching the listener first means setting isChecked during bind does not call
                // onSwitchChanged just because a recycled switch held a different state.
                holder.switchView.setOnCheckedChangeListener(null)
                holder.switchView.isChecked = item.checked
                holder.switchView.setOnCheckedChangeListener(this@SettingsAdapter)
            }
        }
    }

    override fun onCheckedChanged(button: CompoundButton?, check: Boolean) {
        // Changes from any button whose tag is not a SwitchRow are dropped.
        val item = button?.tag as? ListItem.SwitchRow ?: return
        listener.onSwitchChanged(item, check)
    }

    override fun onClick(view: View?) {
        // A view with no tag is ignored, and a tag of any other type matches no branch and does
        // nothing.
        val item = view?.tag ?: return
        when (item) {
            is ListItem.ItemRow -> listener.onSettingClick(item)
            is ListItem.CustomRow -> listener.onTenantClick(item)
            is ListItem.QuestionnaireRow -> listener.onQuestionnaireClick(item)
            is ListItem.InfoRow -> listener.onSeparatorClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        // Throws NoSuchElementException if viewType matches no ListItemType code.
        return when (ListItemType.values().first { it.code == viewType }) {
            ListItemType.HEADER -> {
                // The colors are applied once per created holder, not on each bind, and
                // executePendingBindings applies them before the view is returned.
                val headerBinding: HeaderTextBinding = parent.inflateBinding(R.layout.settings_header)
                val colors = parent.context.store?.state?.colors
                headerBinding.colors = colors
                headerBinding.executePendingBindings()
                SettingsViewHolder.HeaderViewHolder(headerBinding.root)
            }
            ListItemType.ITEM -> {
                val itemBinding: ColorTextBinding = parent.inflateBinding(R.layout.settings_item)

                val colors = parent.context.store?.state?.colors
                itemBinding.colors = colors
                itemBinding.executePendingBindings()
                SettingsViewHolder.SettingItemViewHolder(itemBinding.root).apply {
                    backgroundView.setOnClickListener(this@SettingsAdapter)
                }
            }
            ListItemType.INFO -> {
                // INFO reuses the settings_item layout but gets the alt holder, so its taps reach
                // onSeparatorClick through the InfoRow tag.
                val binding: ColorTextBinding = parent.inflateBinding(R.layout.settings_item)

                binding.colors = parent.context.store?.state?.colors
                binding.executePendingBindings()
                SettingsViewHolder.SettingItemAltViewHolder(binding.root).apply {
                    backgroundView.setOnClickListener(this@SettingsAdapter)
                }
            }
            ListItemType.SWITCH -> {
                val switchBinding: SwitchRowBinding = parent.inflateBinding(R.layout.settings_switch_item)

                switchBinding.setColors(parent.context.store?.state?.colors)
                switchBinding.executePendingBindings()
                SettingsViewHolder.SwitchItemViewHolder(switchBinding.root).apply {
                    // A tap on the row background goes to a SwitchItemClickListener built with
                    // this holder, not to onClick, while the switch reports to onCheckedChanged.
                    backgroundView.setOnClickListener(SwitchItemClickListener(this))
                    // Set here at creation, and set again at the end of every bind after being
                    // cleared there.
                    switchView.setOnCheckedChangeListener(this@SettingsAdapter)
                }
            }
        }
    }
}
