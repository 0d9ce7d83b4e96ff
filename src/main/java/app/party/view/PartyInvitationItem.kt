/*
 * Row models for the invitation list built by PartyInvitationFragment.updateItems, sealed so that
 * each row kind can be matched exhaustively.
 */
package app.party.view

import com.solbevia.zenvator.model.Ticket
import com.solbevia.zenvator.party.InvitationMethod

sealed class PartyInvitationItem {
    object Intro : PartyInvitationItem()

    data class Item(
        val method: InvitationMethod
    ) : PartyInvitationItem()

    data class TicketItem(
        val ticket: Ticket
    ) : PartyInvitationItem()

    data class SectionHeader(
        val title: String
    ) : PartyInvitationItem()
}
