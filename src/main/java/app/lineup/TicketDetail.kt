/*
 * Pairs a ticket with a list of further tickets held as companions.
 */
package app.lineup

import com.solbevia.zenvator.model.Ticket
import java.util.ArrayList

data class TicketDetail(
        val ticket: Ticket,
        val companions: ArrayList<Ticket>
) {
    companion object
}
