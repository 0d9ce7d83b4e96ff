/*
 * Holds the view references for each kind of party detail row and turns taps into
 * PartyDetailListener calls. Header, section header and footer holders carry
 * DividerSkipDecoration.NoDividerMarker, which marks them for that decoration. Ticket taps reach
 * the listener in two ways: item rows read the Ticket from the tapped view's tag, and ticket rows
 * receive it through TicketClickListener.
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

import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.model.Ticket

sealed class PartyDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class DescriptionHeaderHolder(
        val view: View,
        val htmlable: HtmlTextHost
    ) : PartyDetailViewHolder(view), DividerSkipDecoration.NoDividerMarker {
        val descriptionView: TextView = view.findViewById(R.id.party_detail_header_description)
    }

    class SectionHeaderHolder(view: View) : PartyDetailViewHolder(view), DividerSkipDecoration.NoDividerMarker {
        val titleView: TextView = view.findViewById(R.id.party_detail_section_header_title)
    }

    class ItemHolder(
        view: View,
        private val listener: PartyDetailListener
    ) : PartyDetailViewHolder(view), View.OnClickListener {
        val rowView: View = view.findViewById(R.id.party_detail_item_background)
        val titleView: TextView = view.findViewById(R.id.party_detail_item_title)
        val iconView: ImageView = view.findViewById(R.id.party_detail_item_icon)
        val detailView: TextView = view.findViewById(R.id.party_detail_item_detail)
        val accessoryView: ImageView = view.findViewById(R.id.party_detail_item_indicator)

        /**
         * Only fires once this holder is registered as a view's click listener. It expects the
         * tapped view's tag to hold a Ticket; a null view or any other tag does nothing.
         */
        override fun onClick(view: View?) {
            (view?.tag as? Ticket)?.let {
                listener.onTicketClicked(it)
            }
        }
    }

    class TicketHolder(
        val ticketView: TicketItemBase,
        private val listener: PartyDetailListener
    ) : PartyDetailViewHolder(ticketView), TicketClickListener {

        /**
         * Drops the ticketItem argument and forwards only the ticket, so ticket rows and item rows
         * reach the listener through the same call.
         */
        override fun onTicketClick(ticketItem: TicketItemBase, ticket: Ticket) {
            listener.onTicketClicked(ticket)
        }
    }

    class FooterHolder(
        view: View,
        private val listener: PartyDetailListener
    ) : PartyDetailViewHolder(view), DividerSkipDecoration.NoDividerMarker, View.OnClickListener {
        val primaryButton: MaterialButton = view.findViewById(R.id.party_detail_footer_add_button)
        val secondaryButton: MaterialButton = view.findViewById(R.id.party_detail_footer_leave_button)

        override fun onClick(view: View?) {
            // Routes by view id, so one holder can serve as the click listener for both buttons.
            // Clicks from any other view are ignored.
            when(view?.id) {
                R.id.party_detail_footer_add_button -> listener.onAddClicked()
                R.id.party_detail_footer_leave_button -> listener.onLeaveClicked()
                else -> Unit
            }
        }
    }
}
