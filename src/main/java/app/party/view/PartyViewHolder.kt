/*
 * Holds the row views of a party list as one sealed family, so code working on a holder can branch
 * on the four kinds with an exhaustive when. Ticket and invitation holders forward taps to a
 * shared PartyListener, while the two header holders only expose their text views and are typed as
 * DividerSkipDecoration.NoDividerMarker.
 */
package app.party.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ticket.view.TicketClickListener
import app.ticket.view.TicketItemBase
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextHost
import com.galtatro.R
import com.solbevia.zenvator.model.Ticket
import com.solbevia.zenvator.party.InvitationMethod

/**
 * Each subclass takes its root view and passes it on to RecyclerView.ViewHolder.
 */
sealed class PartyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class TicketViewHolder(
        val ticketView: TicketItemBase,
        val listener: PartyListener
    ) : PartyViewHolder(ticketView),
        TicketClickListener {

        /**
         * Drops the TicketItemBase argument and reports only the ticket to the party listener.
         */
        override fun onTicketClick(ticketItem: TicketItemBase, ticket: Ticket) {
            listener.onTicketClick(ticket)
        }
    }

    class InvitationViewHolder(
        val view: View,
        val listener: PartyListener
    ) : PartyViewHolder(view),
        View.OnClickListener {

        val backgroundView: View = view.findViewById(R.id.party_invitation_item_background)
        val titleView: TextView = view.findViewById(R.id.party_invitation_item_title)
        val detailView: TextView = view.findViewById(R.id.party_invitation_item_detail)
        val iconView: ImageView = view.findViewById(R.id.party_invitation_item_icon)

        // The clicked view carries its invitation method as tag
        override fun onClick(view: View?) {
            // A null view, or a tag that is not an InvitationMethod, ends the click silently, so
            // the listener never receives null here even though its parameter allows it.
            val method = view?.tag as? InvitationMethod ?: return
            listener.onInvitationClick(method)
        }
    }

    /**
     * Typed as NoDividerMarker, like the description header below.
     */
    class SectionHeaderViewHolder(itemView: View) : PartyViewHolder(itemView), DividerSkipDecoration.NoDividerMarker {
        val titleView: TextView = itemView.findViewById(R.id.party_detail_section_header_title)
    }

    /**
     * The HtmlTextHost is kept alongside the description view and is not used inside this class.
     */
    class DescriptionHeaderViewHolder(
        val view: View,
        val htmlable: HtmlTextHost
    ) : PartyViewHolder(view), DividerSkipDecoration.NoDividerMarker {
        val descriptionView: TextView = view.findViewById(R.id.party_detail_header_description)
    }
}
