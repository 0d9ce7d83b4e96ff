package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.TicketIncludedData
import com.solbevia.zenvator.api.TicketTransferAttributes
import com.solbevia.zenvator.api.TicketTransferParams
import com.solbevia.zenvator.api.TicketTransferRelationships
import jg.g_2
import qm.a_2
import qm.o_2
import qm.p_2
import qm.s_2

interface TicketTransferApi {

    /**
     * The ticket id is the only input; no body is sent. The new transfer comes back with its
     * ticket data in included.
     */
    @o_2("v1/tickets/{id}/transfers")
    fun createTicketTransfer(@s_2("id") ticketId: Int): g_2<APIResource<APIResourceData<TicketTransferAttributes, TicketTransferRelationships>, List<TicketIncludedData>, APIResourceMeta>>

    /**
     * The {id} placeholder sits under ticket_transfers, and the parameter supplying it is named
     * ticketId.
     */
    @p_2("v1/ticket_transfers/{id}")
    fun updateTicketTransfer(@s_2("id") ticketId: Int, @a_2 params: TicketTransferParams): g_2<APIResource<APIResourceData<TicketTransferAttributes, TicketTransferRelationships>, List<TicketIncludedData>, APIResourceMeta>>
}
