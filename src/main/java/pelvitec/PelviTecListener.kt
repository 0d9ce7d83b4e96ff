/*
 * Receives row taps: a ticket cell toggled, or the footer button.
 */
package pelvitec

import com.solbevia.zenvator.model.Ticket

interface PelviTecListener {
    fun onTicketToggled(ticket: Ticket)
    fun onFooterClicked()
}
