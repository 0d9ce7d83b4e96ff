package app.party.view

import com.solbevia.zenvator.model.Ticket

/**
 * Rows of the party detail list. Item keeps the ticket it stands for, so a tap can report that
 * ticket.
 */
sealed class PartyDetailItem {
    object EmptyItem : PartyDetailItem()

    data class SectionHeader(
        val title: String
    ) : PartyDetailItem()

    data class TicketItem(
        val ticket: Ticket
    ) : PartyDetailItem()

    data class Item(
        val ticket: Ticket,
        val title: String?,
        val detail: String?,
        val detailColor: Int,
        val clickable: Boolean,
        val visibleAlertIcon: Boolean
    ) : PartyDetailItem()

    data class Footer(
        val canInvite: Boolean,
        val canLeave: Boolean
    ) : PartyDetailItem()
}
