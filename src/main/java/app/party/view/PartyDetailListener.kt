/*
 * Callbacks a party detail list raises for ticket taps and its two footer buttons.
 */
package app.party.view

import com.solbevia.zenvator.model.Ticket

interface PartyDetailListener {
    fun onTicketClicked(ticket: Ticket)
    fun onAddClicked()
    fun onLeaveClicked()
}
