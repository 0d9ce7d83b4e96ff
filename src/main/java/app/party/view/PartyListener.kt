/*
 * Callbacks through which party rows report ticket taps and invitation-method taps.
 */
package app.party.view

import com.solbevia.zenvator.model.Ticket
import com.solbevia.zenvator.party.InvitationMethod

interface PartyListener {
    fun onTicketClick(ticket: Ticket)
    fun onInvitationClick(method: InvitationMethod?)
}
