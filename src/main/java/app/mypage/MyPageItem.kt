/*
 * Models the rows of the list as a sealed hierarchy, with one subclass per row kind carrying that
 * row's data. equals and hashCode are written by hand over the content, so two rows built
 * separately from equal data compare equal. Several subclasses take their data through lateinit
 * properties set after construction. Reading those properties, or calling equals, hashCode or
 * toString on such a row before they are set, throws.
 */
package app.mypage

import app.lineup.PartyDetail
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.Party
import com.solbevia.zenvator.model.ReservationOrder
import com.solbevia.zenvator.model.Ticket

sealed class MyPageItem {

    /**
     * section decides which click route the fragment takes; a null actionButtonTitle is how the
     * fragment builds a header without a button.
     */
    class HeaderItem(val section: ItemType, val title: String?, val actionButtonTitle: String?) :
            MyPageItem() {
        override fun equals(other: Any?): Boolean {
            return this === other || (other is HeaderItem && section == other.section && title == other.title && actionButtonTitle == other.actionButtonTitle)
        }

        override fun hashCode(): Int {
            // Combines fields with factor 31 and treats null as 0; a section hash h with both
            // strings null gives (h*31+0)*31+0 = h*961.
            return (section.hashCode() * 31 + (title?.hashCode() ?: 0)) * 31 + (actionButtonTitle?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Header(section=$section, title=$title, actionButtonTitle=$actionButtonTitle)"
        }
    }

    /**
     * The description row for an empty section, with its own action button title.
     */
    class DescriptionItem(val section: ItemType, val content: String?, val actionButtonTitle: String?) :
            MyPageItem() {
        override fun equals(other: Any?): Boolean {
            return this === other || (other is DescriptionItem && section == other.section && content == other.content && actionButtonTitle == other.actionButtonTitle)
        }

        override fun hashCode(): Int {
            return (section.hashCode() * 31 + (content?.hashCode() ?: 0)) * 31 + (actionButtonTitle?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Description(section=$section, content=$content, actionButtonTitle=$actionButtonTitle)"
        }
    }

    /**
     * One row per ticket, equal whenever the tickets are equal.
     */
    class TicketItem(val ticket: Ticket) : MyPageItem() {
        override fun equals(other: Any?): Boolean {
            return this === other || (other is TicketItem && ticket == other.ticket)
        }

        override fun hashCode(): Int {
            return ticket.hashCode()
        }

        override fun toString(): String {
            return "TicketItem(ticket=$ticket)"
        }
    }

    /**
     * Both fields must be set before the row is compared, hashed or printed.
     */
    class PartyItem : MyPageItem() {
        lateinit var ticket: Ticket
        lateinit var party: Party

        override fun equals(other: Any?): Boolean {
            // A ticket in two parties gives two unequal rows, because the party differs.
            return this === other || (other is PartyItem && ticket == other.ticket && party == other.party)
        }

        override fun hashCode(): Int {
            return ticket.hashCode() * 31 + party.hashCode()
        }

        override fun toString(): String {
            return "PartyItem(ticket=$ticket, party=$party)"
        }
    }

    /**
     * Equality rests on the ticket alone.
     */
    class PartyTicketItem : MyPageItem() {
        lateinit var ticket: Ticket

        override fun equals(other: Any?): Boolean {
            return this === other || (other is PartyTicketItem && ticket == other.ticket)
        }

        override fun hashCode(): Int {
            return ticket.hashCode()
        }

        override fun toString(): String {
            return "PartyTicket(ticket=$ticket)"
        }
    }

    /**
     * Equality and hash delegate entirely to the PartyDetail.
     */
    class PartyEditItem : MyPageItem() {
        lateinit var partyDetail: PartyDetail

        override fun equals(other: Any?): Boolean {
            return this === other || (other is PartyEditItem && partyDetail == other.partyDetail)
        }

        override fun hashCode(): Int {
            return partyDetail.hashCode()
        }

        override fun toString(): String {
            return "PartyEdit(partyDetail=$partyDetail)"
        }
    }

    /**
     * One row per ticket and festival date; rows for the same date on two different tickets are
     * unequal.
     */
    class ReservationOrdersItem : MyPageItem() {
        lateinit var ticket: Ticket
        lateinit var festivalDate: FestivalDate

        override fun equals(other: Any?): Boolean {
            return this === other || (other is ReservationOrdersItem && ticket == other.ticket && festivalDate == other.festivalDate)
        }

        override fun hashCode(): Int {
            return ticket.hashCode() * 31 + festivalDate.hashCode()
        }

        override fun toString(): String {
            return "ReservationOrdersItem(ticket=$ticket, festivalDate=$festivalDate)"
        }
    }

    /**
     * Wraps a single ReservationOrder, and equality follows the order's own equals.
     */
    class ReservationOrderItem : MyPageItem() {
        lateinit var order: ReservationOrder

        override fun equals(other: Any?): Boolean {
            return this === other || (other is ReservationOrderItem && order == other.order)
        }

        override fun hashCode(): Int {
            return order.hashCode()
        }

        override fun toString(): String {
            return "ReservationOrderItem(order=$order)"
        }
    }

    /**
     * It has no data and no overrides, so two spacers are equal only when they are the same
     * instance.
     */
    class SpacerItem : MyPageItem()
}
