/*
 * Retrofit endpoints that open a transfer for a ticket and then update that transfer. Both return
 * the transfer resource together with ticket-related included data. As with the other APIs, the
 * request is sent only when the returned Single is subscribed.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.TicketIncludedData
import com.solbevia.zenvator.api.TicketTransferAttributes
import com.solbevia.zenvator.api.TicketTransferParams
import com.solbevia.zenvator.api.TicketTransferRelationships
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TicketTransferApi {

    /**
     * POST with no body; only the ticket id in the path identifies what is being transferred.
     */
    @POST("v1/tickets/{id}/transfers")
    fun createTicketTransfer(@Path("id") ticketId: Int): Single<APIResource<APIResourceData<TicketTransferAttributes, TicketTransferRelationships>, List<TicketIncludedData>, APIResourceMeta>>

    /**
     * The value passed as ticketId fills the {id} of the ticket_transfers path, so it addresses a
     * transfer resource rather than a ticket.
     */
    @PUT("v1/ticket_transfers/{id}")
    fun updateTicketTransfer(@Path("id") ticketId: Int, @Body params: TicketTransferParams): Single<APIResource<APIResourceData<TicketTransferAttributes, TicketTransferRelationships>, List<TicketIncludedData>, APIResourceMeta>>
}
