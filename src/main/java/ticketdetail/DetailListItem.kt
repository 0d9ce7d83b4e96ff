/*
 * Each subclass is one row kind of the ticket detail list. TicketDetailFragment.updateViews builds
 * them in display order, and DateItemViewHolder reads one back from a clicked view's tag.
 */
package ticketdetail

import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.Party
import com.solbevia.zenvator.model.Ticket

sealed class DetailListItem {
    data class HeaderItem(val ticket: Ticket) : DetailListItem()
    data class SectionHeaderItem(val title: String?) : DetailListItem()
    data class DetailItem(val title: String?, val detail: String?, val type: ItemType, val selectable: Boolean) : DetailListItem()
    data class PartyItem(val party: Party) : DetailListItem()
    data class ReservationOrdersItem(val festivalDate: FestivalDate) : DetailListItem()
    data class FooterItem(val alertMessage: String?) : DetailListItem()
    /**
     * updateViews sets canRegistration when the ticket or any companion is unregistered, and
     * canTransfer only when the ticket itself is registered.
     */
    data class ActionButtonsItem(val canRegistration: Boolean, val canTransfer: Boolean) : DetailListItem()
}
