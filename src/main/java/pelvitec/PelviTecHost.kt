/*
 * Supplies the picker's title, tickets, initial selection, header and footer content, decides
 * which tickets may be selected, and receives the confirmed selection.
 */
package pelvitec

import com.solbevia.zenvator.model.Ticket

interface PelviTecHost {
    fun getPickerTitle(): String
    fun getTickets(): ArrayList<Ticket>
    fun getSelectedTickets(): ArrayList<Ticket>
    fun onTicketsConfirmed(fragment: PelviTecFragment, selected: ArrayList<Ticket>)
    fun getFooterTitle(): String
    fun isFooterEnabled(fragment: PelviTecFragment): Boolean
    fun getHeaderDescription(): String?
    fun isTicketSelectable(ticket: Ticket): Boolean
}
