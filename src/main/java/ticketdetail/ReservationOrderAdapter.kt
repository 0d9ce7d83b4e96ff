/*
 * Feeds a RecyclerView from a fixed list of ReservationOrderItem values, with one row kind per
 * sealed subclass. getItemViewType turns each item's subclass into an enum code.
 * onCreateViewHolder turns that code back into the enum constant, which inflates the matching
 * data-binding layout with colors (and, for the no-item message, strings) read from the app store
 * on the parent's context. onBindViewHolder then fills the holder it gets from the item at that
 * position. The enum codes are the only link between these steps, so each code must stay unique
 * and each subclass must map to the constant that builds its holder.
 */
package ticketdetail

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ColoredTextBinding
import app.databinding.ColorsTextBinding
import app.databinding.TicketReservationOrdersItemBinding as ReservationOrderItemBinding
import app.databinding.TicketReservationOrdersNoItemMessageBinding as ReservationOrderNoItemMessageBinding

import app.context.util.setTextOrHide
import app.store2.AppState
import app.ui.zenvator.HtmlTextHost

import app.context.util.AppStore
import app.context.util.store

import app.util.inflateBinding

import com.galtatro.R

/**
 * Items and the HTML host are fixed at construction, and the same host is handed to every no-item
 * message holder this adapter creates.
 */
open class ReservationOrderAdapter(
    private val items: List<ReservationOrderItem>,
    private val simpleHtmlable: HtmlTextHost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed class, so a new item subclass will not compile
        // until it is given a view type here.
        return when (items[position]) {
            is ReservationOrderItem.Header -> ReservationOrderViewType.HEADER.code
            is ReservationOrderItem.SectionHeader -> ReservationOrderViewType.SECTION_HEADER.code
            is ReservationOrderItem.Item -> ReservationOrderViewType.ITEM.code
            is ReservationOrderItem.NoItemMessage -> ReservationOrderViewType.NO_ITEM_MESSAGE.code
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from toDatabindingViewHolder, so this cast holds for all holders this
        // adapter creates.
        val vh = holder as ReservationOrderViewHolder

        // A holder whose item is of another kind is left as it is.
        when (vh) {
            is ReservationOrderViewHolder.HeaderViewHolder -> {
                val item = items[position] as? ReservationOrderItem.Header ?: return
                vh.titleView.setTextOrHide(item.title)
            }
            is ReservationOrderViewHolder.SectionHeaderViewHolder -> {
                val item = items[position] as? ReservationOrderItem.SectionHeader ?: return
                vh.titleView.setTextOrHide(item.title)
            }
            is ReservationOrderViewHolder.ItemViewHolder -> {
                val item = items[position] as? ReservationOrderItem.Item ?: return

                // A null orderable passes a null title on.
                vh.titleView.setTextOrHide(item.order.orderable?.title)

                vh.detailView.run {
                    val status = item.order.status
                    // Both the status text and its color are derived from the status using the
                    // row's own context.
                    setTextOrHide(status.toLocalizedString(vh.view.context))
                    setTextColor(status.resolveColor(vh.view.context))
                }
            }
            is ReservationOrderViewHolder.NoItemMessageViewHolder -> {
                val item = items[position] as? ReservationOrderItem.NoItemMessage ?: return
                vh.simpleHtmlable.setHtmlText(vh.messageView, item.message)
            }
        }
    }

    enum class ReservationOrderViewType(val code: Int) {
        HEADER(0),
        SECTION_HEADER(1),
        ITEM(2),
        NO_ITEM_MESSAGE(3),
        ;

        companion object

        /**
         * Dispatches on the enum constant; executePendingBindings applies the bound values at
         * once, so the row is styled before it is first bound with data.
         */
        fun toDatabindingViewHolder(
            parent: ViewGroup,
            store: AppStore?,
            simpleHtmlable: HtmlTextHost
        ): ReservationOrderViewHolder {
            // A missing store or state gives null colors and strings to the bindings.
            val colors = store?.state?.colors
            val strings = store?.state?.strings

            return when(this) {
                HEADER -> parent.inflateBinding<ColorsTextBinding>(R.layout.ticket_reservation_orders_header)
                    .apply {
                        this.colors = colors
                        this.executePendingBindings()
                    }
                    .let { ReservationOrderViewHolder.HeaderViewHolder(it.root) }
                ITEM -> parent.inflateBinding<ReservationOrderItemBinding>(R.layout.ticket_reservation_orders_item)
                    .apply {
                        this.colors = colors
                        this.executePendingBindings()
                    }
                    .let { ReservationOrderViewHolder.ItemViewHolder(it.root) }
                NO_ITEM_MESSAGE -> parent.inflateBinding<ReservationOrderNoItemMessageBinding>(R.layout.ticket_reservation_orders_no_item_message)
                    .apply {
                        this.colors = colors
                        // Only the no-item message layout also takes strings.
                        this.strings = strings
                        this.executePendingBindings()
                    }
                    .let { ReservationOrderViewHolder.NoItemMessageViewHolder(it.root, simpleHtmlable) }
                SECTION_HEADER -> parent.inflateBinding<ColoredTextBinding>(R.layout.ticket_reservation_orders_section_header)
                    .apply {
                        this.colors = colors
                        this.executePendingBindings()
                    }
                    .let { ReservationOrderViewHolder.SectionHeaderViewHolder(it.root) }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val store = parent.context.store
        // first throws NoSuchElementException if viewType matches no code, for example a viewType
        // of 4.
        return ReservationOrderViewType.values()
            .first { it.code == viewType }
            .toDatabindingViewHolder(parent, store, simpleHtmlable)
    }
}
