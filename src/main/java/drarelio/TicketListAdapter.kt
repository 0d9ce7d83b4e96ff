/*
 * Renders a list of TicketListItem rows as a header, ticket cells and a footer. getItemViewType
 * maps each item class to a CellType code, and onCreateViewHolder maps the code back to inflate
 * the matching data-bound layout, fills it with colors and strings from the store and wraps it in
 * the matching TicketViewHolder. onBindViewHolder then sets texts and wires clicks to the holder,
 * which forwards them to the DrareLioListener given to the adapter. The HtmlTextHost is passed to
 * header holders for their HTML description.
 */
package drarelio

import app.context.util.store
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.databinding.ButtonsColorStringsBinding
import app.databinding.FrameColorsBindingBase
import app.databinding.DrareLioTicketsHeaderBinding as HeaderColorStringsBinding
import app.store2.AppState
import app.ticket.view.TicketAccessory
import app.ui.zenvator.HtmlTextHost
import app.util.inflateBinding
import com.galtatro.R

internal open class TicketListAdapter(private val items: List<TicketListItem>, private val listener: DrareLioListener, private val htmlable: HtmlTextHost) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view type is the CellType code of the item class, e.g. a Cell item gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is TicketListItem.Header -> TicketListAdapter.CellType.HEADER.code
            is TicketListItem.Cell -> TicketListAdapter.CellType.CELL.code
            is TicketListItem.Footer -> TicketListAdapter.CellType.FOOTER.code
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws for any holder that is not a TicketViewHolder; onCreateViewHolder
        // returns only those.
        viewHolder as TicketViewHolder
        val item = items[position]

        // Both holder kind and item kind are checked, so a mismatched pair binds nothing.
        if (viewHolder is TicketViewHolder.HeaderViewHolder) {
            if (item is TicketListItem.Header) {
                // Texts are looked up by name from the context on every bind, not cached in the
                // holder.
                viewHolder.simpleHtmlable.setHtmlText(viewHolder.descriptionText, viewHolder.view.context.stringByName("ticket_registration_tickets_description"))
                viewHolder.sectionTitle.setTextOrHide(viewHolder.view.context.stringByName("ticket_registration_tickets_section_title"))
            }
        } else if (viewHolder is TicketViewHolder.FooterViewHolder) {
            if (item is TicketListItem.Footer) {
                viewHolder.helpButton.setTextOrHide(viewHolder.rootView.context.stringByName("ticket_registration_tickets_help"))
                // The holder itself is the listener and forwards help and send clicks to the
                // DrareLioListener.
                viewHolder.helpButton.setOnClickListener(viewHolder)
                viewHolder.sendButton.setOnClickListener(viewHolder)
            }
        } else if (viewHolder is TicketViewHolder.CellViewHolder) {
            if (item is TicketListItem.Cell) {
                // A selected item shows the CHECKED accessory, any other UNCHECKED; the holder
                // receives ticket clicks.
                viewHolder.cellView.bindWithoutDetail(item.ticket, if (item.selected) TicketAccessory.CHECKED else TicketAccessory.UNCHECKED, null, viewHolder)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val store = viewGroup.context.store
        @Suppress("UNCHECKED_CAST")
        val appState = (store?.state as AppState?)

        // first throws for an unknown code; only codes 0 to 2 come from getItemViewType.
        return when (TicketListAdapter.CellType.values().first { it.code == viewType }) {
            TicketListAdapter.CellType.HEADER -> {
                val binding = viewGroup.inflateBinding<HeaderColorStringsBinding>(R.layout.ticket_registration_tickets_header)
                binding.setColors(appState?.colors)
                binding.setStrings(appState?.strings)
                // Pending bindings run now so colors and strings are applied before the holder is
                // returned.
                binding.executePendingBindings()
                TicketViewHolder.HeaderViewHolder(binding.root, htmlable)
            }

            TicketListAdapter.CellType.CELL -> {
                val binding: FrameColorsBindingBase = viewGroup.inflateBinding(R.layout.ticket_registration_tickets_cell)
                binding.setColors(appState?.colors)
                binding.executePendingBindings()
                TicketViewHolder.CellViewHolder(binding.root, listener)
            }

            TicketListAdapter.CellType.FOOTER -> {
                val binding: ButtonsColorStringsBinding = viewGroup.inflateBinding(R.layout.ticket_registration_tickets_footer)
                binding.setColors(appState?.colors)
                binding.setStrings(appState?.strings)
                binding.executePendingBindings()
                TicketViewHolder.FooterViewHolder(binding.root, listener)
            }
        }
    }

    /**
     * Codes must stay distinct because onCreateViewHolder takes the first type whose code matches.
     */
    internal enum class CellType(val code: Int) {
        HEADER(0),
        CELL(1),
        FOOTER(2);

        companion object
    }
}
