/*
 * Parcelable choice between no ticket and one chosen ticket.
 */
package app.lineup

import android.os.Parcelable
import com.solbevia.zenvator.model.Ticket
import kotlinx.parcelize.Parcelize

sealed class TicketSelection : Parcelable {
    /**
     * Derived from the variant on each access: null for NoTicket, otherwise the chosen ticket's
     * id.
     */
    val ticketId: Int?
        get() = when (this) {
            NoTicket -> null
            is TicketCustomer -> ticket.id
        }

    @Parcelize
    object NoTicket : TicketSelection(), Parcelable

    @Parcelize
    data class TicketCustomer(
            val ticket: Ticket
    ) : TicketSelection(), Parcelable
}
