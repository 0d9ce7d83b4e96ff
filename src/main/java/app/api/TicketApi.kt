/*
 * Retrofit endpoints for the signed-in user's tickets: create, list, fetch one, transfer, and look
 * up by registration token. Every response carries its related entities as a
 * List<TicketIncludedData>, decoded polymorphically.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.CreateTicketsParams
import com.solbevia.zenvator.api.TicketData
import com.solbevia.zenvator.api.TicketDetailData
import com.solbevia.zenvator.api.TicketIncludedData
import com.solbevia.zenvator.api.TransferTicketParams
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TicketApi {

    @POST("v1/my/tickets")
    fun createTickets(@Body params: CreateTicketsParams): Single<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    @GET("v1/my/tickets/{id}")
    fun getTicket(@Path("id") id: Int): Single<APIResource<TicketDetailData, List<TicketIncludedData>, APIResourceMeta>>

    /**
     * include_festival_dates=true is fixed in the URL, so the list always asks the server to
     * include festival dates.
     */
    @GET("v1/my/tickets?include_festival_dates=true")
    fun getTickets(): Single<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    @POST("v1/my/tickets/transfer")
    fun transferTickets(@Body params: TransferTicketParams): Single<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    /**
     * The parameter name ends in [], but the String parameter means each call sends exactly one
     * token.
     */
    @GET("v1/my/ticket_registrations/tickets")
    fun getTicketsByRegistrationToken(@Query("ticket_registration_token[]") drareLioToken: String): Single<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>
}
