/*
 * Row models for the ticket list: header, footer and ticket cells with a selection flag.
 */
package drarelio

import com.solbevia.zenvator.model.Ticket

internal sealed class TicketListItem {
    object Header : TicketListItem()

    data class Cell(val ticket: Ticket, val selected: Boolean) : TicketListItem()

    object Footer : TicketListItem()
}
