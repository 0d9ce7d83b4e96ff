/*
 * Lists a header row followed by one button per choice; positions shift by one, so items[position
 * - 1] lines up with the buttons. Both bindings take the app state's colours from the store
 * reached through the parent's context. Each button is coloured by its OrderableState through
 * theme colour names, and a tap hands the ChoiceItem to onChoose.
 */
package app.choice

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.context.util.colorByName
import app.context.util.store
import app.databinding.ChoiceHeaderBinding
import app.databinding.ChoiceItemBinding
import app.store2.AppState
import app.util.inflateBinding
import com.galtatro.R

/**
 * A header (choice_header) over one button per choice (choice_item); a tap on a choice hands it to
 * [onChoose].
 */
class ChoiceAdapter(
    private val header: String?,
    private val items: List<ChoiceItems.ChoiceItem>,
    private val onChoose: (Item) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A choice as its chooser is told of it. */
    interface Item {
        val id: Int
    }

    class HeaderHolder(view: View, val label: TextView) : RecyclerView.ViewHolder(view)

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val button: AppCompatButton = view.findViewById(R.id.choice_item_button)
    }

    /**
     * One extra row for the header, so an empty list still shows it.
     */
    override fun getItemCount() = items.size + 1

    /**
     * Layout ids serve as view types, so onCreateViewHolder compares directly against
     * R.layout.choice_header.
     */
    override fun getItemViewType(position: Int) = if (position == 0) R.layout.choice_header else R.layout.choice_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Null when the context has no store; both bindings then get null colours.
        val colors = (parent.context.store?.state as AppState?)?.colors
        return if (viewType == R.layout.choice_header) {
            val binding = parent.inflateBinding<ChoiceHeaderBinding>(R.layout.choice_header).apply { setColors(colors) }
            HeaderHolder(binding.root, binding.label)
        } else {
            ItemHolder(parent.inflateBinding<ChoiceItemBinding>(R.layout.choice_item).apply { setColors(colors) }.root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderHolder -> holder.label.text = header
            is ItemHolder -> {
                val item = items[position - 1]
                val context = holder.button.context
                holder.button.text = item.title
                // the choice made here stands out; one made under another heading is marked lighter
                val (background, text) = when (item.state) {
                    OrderableState.SELECTED -> "colorPrimary" to "textColorPrimary"
                    OrderableState.HIGHLIGHTED -> "secondaryGroupedBackground" to "textColorSecondary"
                    OrderableState.UNSELECTED -> "groupedBackground" to "textColorSecondary"
                }
                // A colour name that does not resolve falls back to 0, which is fully transparent.
                holder.button.backgroundTintList = ColorStateList.valueOf(context.colorByName(background) ?: 0)
                holder.button.setTextColor(context.colorByName(text) ?: 0)
                // isSelected lets selector drawables mark only the SELECTED choice.
                holder.button.isSelected = item.state == OrderableState.SELECTED
                // The listener is replaced on every bind, so a recycled button reports its current
                // item.
                holder.button.setOnClickListener { onChoose(item) }
            }
        }
    }
}
