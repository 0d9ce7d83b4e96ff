/*
 * Models the rows of the reservation order list: two kinds of title, one order per row, and an
 * optional message.
 */
package ticketdetail

import com.solbevia.zenvator.model.ReservationOrder

sealed class ReservationOrderItem {
    data class Header(val title: String?) : ReservationOrderItem()
    data class SectionHeader(val title: String?) : ReservationOrderItem()
    data class Item(val order: ReservationOrder) : ReservationOrderItem()
    data class NoItemMessage(val message: String?) : ReservationOrderItem()
}
