/*
 * Builds a TicketTransfer from an API resource response by joining the transfer's attributes with
 * the ticket it references in the response's included data. The factory fromResource returns null
 * instead of throwing when the transfer id is not an integer or no included ticket has the
 * referenced id.
 */
package app.lineup

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.PartialResourceData
import com.solbevia.zenvator.api.TicketIncludedData
import com.solbevia.zenvator.api.TicketTransferAttributes
import com.solbevia.zenvator.api.TicketTransferRelationships
import com.solbevia.zenvator.model.Ticket

data class TicketTransfer(
    val id: Int,
    val code: String,
    val token: String?,
    val url: String?,
    val requestMessage: String,
    val confirmMessage: String,
    val ticket: Ticket
) {
    companion object {
        fun fromResource(
            resource: APIResource<APIResourceData<TicketTransferAttributes, TicketTransferRelationships>, List<TicketIncludedData>, APIResourceMeta>
        ): TicketTransfer? {
            // A missing included list is treated as empty, so the ticket lookup below finds
            // nothing and the result is null.
            val ticketsMap = Ticket.fromIncludedData(resource.included ?: emptyList())
            val data = resource.data
            // The id arrives as text: "7" gives 7, while "x" makes the whole conversion return
            // null.
            val id = data.id.toIntOrNull() ?: return null
            // ticketId is null when the relationship, its data or its id is missing, or when the
            // id is not numeric.
            val ticketId = data.relationships?.ticket?.data?.id?.toIntOrNull()
            val ticket =
                ticketsMap.firstOrNull { it.id == ticketId } ?: return null
            val attr = data.attributes
            return TicketTransfer(
                id = id,
                code = attr.code,
                token = attr.token,
                url = attr.url,
                requestMessage = attr.requestMessage,
                confirmMessage = attr.confirmMessage,
                ticket = ticket
            )
        }
    }
}
