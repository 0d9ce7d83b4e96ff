/*
 * Holds the view lookups for each row kind of the reservation order list, one subclass per layout
 * the adapter inflates. Each holder finds its text views once at construction, so a missing id
 * fails there rather than at bind time. The header, section header and no-item message holders
 * carry DividerSkipDecoration's NoDividerMarker, and only item rows lack it.
 */
package ticketdetail

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galtatro.R

import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextHost

sealed class ReservationOrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class HeaderViewHolder(view: View) : ReservationOrderViewHolder(view), DividerSkipDecoration.NoDividerMarker {
        val titleView: TextView = view.findViewById(R.id.ticket_reservation_orders_header_title)
    }

    class SectionHeaderViewHolder(view: View) : ReservationOrderViewHolder(view), DividerSkipDecoration.NoDividerMarker {
        val titleView: TextView = view.findViewById(R.id.ticket_reservation_orders_section_header_title)
    }

    class ItemViewHolder(
        val view: View
    ) : ReservationOrderViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.ticket_reservation_orders_item_title)
        val detailView: TextView = view.findViewById(R.id.ticket_reservation_orders_item_detail)
    }

    class NoItemMessageViewHolder(
        view: View,
        val simpleHtmlable: HtmlTextHost
    ) : ReservationOrderViewHolder(view), DividerSkipDecoration.NoDividerMarker {
        val messageView: TextView = view.findViewById(R.id.ticket_reservation_orders_no_message_text)
    }
}
