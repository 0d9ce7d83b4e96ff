/*
 * Lists the row kinds of the pass detail list. TicketItem pairs a ticket with its pass, and each
 * singleton object marks a fixed row that rebuildItems places.
 */
package app.pass

import com.solbevia.zenvator.model.Pass
import com.solbevia.zenvator.model.Ticket

sealed class PassListItem {
    data class TicketItem(val ticket: Ticket, val pass: Pass): PassListItem()

    object ShowQrCode: PassListItem()
    object ShowTicketList: PassListItem()
    object ShowHelp: PassListItem()
    object ViewImage: PassListItem()
    object OpenSpot: PassListItem()
    object ShowNotes: PassListItem()
    object PrimaryAction: PassListItem()
    object ShowTerms: PassListItem()
}
