/*
 * Holds the views for each ticket detail row kind and looks up their child views once, when the
 * holder is built. The date row and the action-button row implement View.OnClickListener and
 * forward clicks to a TicketDetailListener. The date row forwards the DetailListItem found in the
 * clicked view's tag; the button row decides by the clicked view's id. The spacer, section header,
 * footer and action-button holders implement DividerSkipDecoration.NoDividerMarker. The plain item
 * and date holders do not.
 */
package ticketdetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ticket.view.TicketHeaderBase
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextHost
import com.google.android.material.button.MaterialButton
import com.galtatro.R

sealed class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The header binding is itself the row view and goes straight to RecyclerView.ViewHolder.
     */
    class SpacerViewHolder(val binding: TicketHeaderBase) : DetailViewHolder(binding), DividerSkipDecoration.NoDividerMarker

    class SectionHeaderViewHolder(view: View) : DetailViewHolder(view), DividerSkipDecoration.NoDividerMarker {
        val titleView: TextView = view.findViewById(R.id.ticket_detail_section_header_title)
    }

    class ItemViewHolder(val view: View) : DetailViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.ticket_detail_item_title)
        val detailView: TextView = view.findViewById(R.id.ticket_detail_item_detail)
        val iconView: ImageView = view.findViewById(R.id.ticket_detail_item_icon)
    }

    class DateItemViewHolder(view: View, val listener: TicketDetailListener) : DetailViewHolder(view), View.OnClickListener {
        val background: View = view.findViewById(R.id.ticket_detail_date_item_background)
        val titleView: TextView = view.findViewById(R.id.ticket_detail_date_item_title)

        init {
            // The icon is looked up but not kept.
            val iconView: ImageView = view.findViewById(R.id.ticket_detail_date_item_icon)
        }

        override fun onClick(v: View?) {
            // A missing tag, a tag that is not a DetailListItem, or an item other than a party or
            // reservation-orders row falls to the empty branch and is ignored.
            val item = v?.tag as? DetailListItem
            when (item) {
                is DetailListItem.ReservationOrdersItem -> listener.onReservationOrdersItemClick(item)
                is DetailListItem.PartyItem -> listener.onPartyItemClick(item)
                else -> {
                }
            }
        }
    }

    class FooterViewHolder(val view: View, val htmlHandler: HtmlTextHost) : DetailViewHolder(view), DividerSkipDecoration.NoDividerMarker {
        val alertView: TextView = view.findViewById(R.id.ticket_detail_footer_alert)
        val descriptionView: TextView = view.findViewById(R.id.ticket_detail_footer_ticket_description)
    }

    class ActionButtonsViewHolder(view: View, val listener: TicketDetailListener) : DetailViewHolder(view), View.OnClickListener, DividerSkipDecoration.NoDividerMarker {
        val transferButton: MaterialButton = view.findViewById(R.id.ticket_detail_action_buttons_transfer)
        val registrationButton: MaterialButton = view.findViewById(R.id.ticket_detail_action_buttons_registration)

        override fun onClick(v: View?) {
            // One listener serves both buttons, so the view id picks the callback. A null view or
            // any other id does nothing.
            when (v?.id) {
                R.id.ticket_detail_action_buttons_transfer -> listener.onTransferClick()
                R.id.ticket_detail_action_buttons_registration -> listener.onRegistrationClick()
                else -> {}
            }
        }
    }
}
