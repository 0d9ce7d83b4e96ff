package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.CreateTicketsParams
import com.solbevia.zenvator.api.TicketData
import com.solbevia.zenvator.api.TicketDetailData
import com.solbevia.zenvator.api.TicketIncludedData
import com.solbevia.zenvator.api.TransferTicketParams
import jg.g_2
import qm.a_2
import qm.f_2
import qm.o_2
import qm.s_2
import qm.t_2

interface TicketApi {

    /**
     * The body is the params object. The response holds every created ticket plus the included
     * ticket types, parties and dates.
     */
    @o_2("v1/my/tickets")
    fun createTickets(@a_2 params: CreateTicketsParams): g_2<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    /**
     * The data here is TicketDetailData, not TicketData, so the detail fields are decoded only on
     * this call.
     */
    @f_2("v1/my/tickets/{id}")
    fun getTicket(@s_2("id") id: Int): g_2<APIResource<TicketDetailData, List<TicketIncludedData>, APIResourceMeta>>

    /**
     * The query flag is fixed in the path, so every list call also asks for festival dates.
     */
    @f_2("v1/my/tickets?include_festival_dates=true")
    fun getTickets(): g_2<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    @o_2("v1/my/tickets/transfer")
    fun transferTickets(@a_2 params: TransferTicketParams): g_2<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    /**
     * The key ends in [] like an array parameter, but only one token is sent per call.
     */
    @f_2("v1/my/ticket_registrations/tickets")
    fun getTicketsByRegistrationToken(@t_2("ticket_registration_token[]") drareLioToken: String): g_2<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>
}
