/*
 * A callback that receives both the clicked row view and the ticket bound to it.
 */
package app.ticket.view

import com.solbevia.zenvator.model.Ticket

interface TicketClickListener {
    fun onTicketClick(ticketItem: TicketItemBase, ticket: Ticket)
}
