/*
 * Turns a flat list of picker items into RecyclerView rows: a header with HTML description text,
 * ticket cells with a checked or unchecked accessory, and a footer button. getItemViewType maps
 * each item's subclass to an integer, onCreateViewHolder maps that integer back to build the
 * matching holder, and onBindViewHolder fills that holder from the item at the same position.
 * Clicks are not handled here; the cell and footer holders pass them to the listener.
 */
package pelvitec

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.applyPrimaryStyle
import app.analytics.applyTertiaryStyle
import app.util.inflateBinding
import app.context.util.dpToPx
import app.databinding.PelviTecFooterBinding
import app.databinding.TitleRowBinding
import app.context.util.getAppComponentHolder as getNavigator
import app.store2.AppState
import app.ticket.view.SimpleTicketView
import app.ticket.view.TicketAccessory
import app.ui.zenvator.HtmlTextHost
import com.galtatro.R

class PelviTecAdapter(
    val items: List<PickerItem>,
    val listener: PelviTecListener,
    val htmlable: HtmlTextHost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ViewType(val viewType: Int) {
        HEADER(0),
        CELL(1),
        FOOTER(2);

        companion object {
            /**
             * Throws NoSuchElementException for any integer other than 0, 1 or 2, so a new row
             * type needs an entry here as well.
             */
            fun fromViewType(viewType: Int): ViewType = values().first { it.viewType == viewType }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed PickerItem, so a new subclass will not compile
        // until it gets a view type.
        return when (items[position]) {
            is PickerItem.Header -> ViewType.HEADER
            is PickerItem.Cell -> ViewType.CELL
            is PickerItem.Footer -> ViewType.FOOTER
        }.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as PickerViewHolder
        val item = items[position]
        when (h) {
            is PickerViewHolder.HeaderViewHolder -> {
                // The item type is checked again because holder and item are matched only through
                // the view type; on a mismatch nothing is bound.
                if (item is PickerItem.Header) {
                    h.simpleHtmlable.setHtmlText(h.descriptionView, item.description)
                }
            }
            is PickerViewHolder.CellViewHolder -> {
                if (item is PickerItem.Cell) {
                    val accessory =
                        if (item.selected) TicketAccessory.CHECKED else TicketAccessory.UNCHECKED
                    // The holder is passed as the ticket click listener, so a tap on the cell
                    // reaches its listener.
                    h.cellView.bind(item.ticket, accessory, null, h)
                }
            }
            is PickerViewHolder.FooterViewHolder -> {
                if (item is PickerItem.Footer) {
                    h.button.text = item.buttonTitle
                    // Holders are recycled, so both branches reset the click listener and the
                    // style; a disabled footer has no click listener at all.
                    if (item.isEnabled) {
                        h.button.setOnClickListener(h)
                        h.button.applyPrimaryStyle()
                    } else {
                        h.button.setOnClickListener(null)
                        h.button.applyTertiaryStyle()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Without an AppState the bindings receive null colors and strings.
        val state = parent.context.getNavigator()?.state as? AppState
        return when (ViewType.fromViewType(viewType)) {
            ViewType.HEADER -> {
                val b: TitleRowBinding = parent.inflateBinding(R.layout.ticket_picker_header)
                b.setColors(state?.colors)
                b.setStrings(state?.strings)
                b.executePendingBindings()
                PickerViewHolder.HeaderViewHolder(b.root, htmlable)
            }
            ViewType.CELL -> {
                val cell = SimpleTicketView(parent.context)
                // Cells are built in code at full parent width and a fixed 64 dp height, for
                // example 192 px at density 3.
                val height = parent.context.dpToPx(64f).toInt()
                val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                cell.layoutParams = params
                PickerViewHolder.CellViewHolder(cell, listener)
            }
            ViewType.FOOTER -> {
                val b: PelviTecFooterBinding = parent.inflateBinding(R.layout.ticket_picker_footer)
                b.setColors(state?.colors)
                b.setStrings(state?.strings)
                b.executePendingBindings()
                PickerViewHolder.FooterViewHolder(b.root, listener)
            }
        }
    }
}
