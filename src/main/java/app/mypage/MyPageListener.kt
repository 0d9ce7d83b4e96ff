/*
 * Callbacks that the my-page list's view holders call when the user taps a header or description
 * action, a ticket, a party or date row, or a join or leave button.
 */
package app.mypage

import app.lineup.PartyDetail
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.Party
import com.solbevia.zenvator.model.Ticket

interface MyPageListener {
    fun onHeaderActionClick(type: ItemType)

    fun onTicketClick(ticket: Ticket)

    fun onPartyDetailClick(ticket: Ticket, party: Party)

    fun onJoinParty(party: PartyDetail)

    fun onLeaveParty(party: PartyDetail)

    fun onDescriptionActionClick(type: ItemType)

    fun onTicketDateClick(ticket: Ticket, date: FestivalDate)
}
