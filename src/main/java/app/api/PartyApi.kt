/*
 * Retrofit endpoints for parties and their invitations: fetch or create the caller's party, remove
 * a ticket from a party, create invitations for a party, and update one invitation. Party calls
 * return party detail with included ticket data. Both invitation calls return one invitation
 * resource with relationships, included ticket data and meta.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.APIResponse
import com.solbevia.zenvator.api.CreatePartiesParams
import com.solbevia.zenvator.api.PartyDetailData
import com.solbevia.zenvator.api.PartyInvitationAttributes
import com.solbevia.zenvator.api.PartyInvitationParams
import com.solbevia.zenvator.api.PartyInvitationRelationships
import com.solbevia.zenvator.api.TicketIncludedData
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PartyApi {
    @GET("/v1/my/parties/{id}")
    fun getParty(@Path("id") partyId: Int):
            io.reactivex.Single<APIResource<PartyDetailData, List<TicketIncludedData>, APIResourceMeta>>

    @POST("v1/my/parties")
    fun createParty(
        @Body params: CreatePartiesParams
    ): io.reactivex.Single<APIResource<PartyDetailData, List<TicketIncludedData>, APIResourceMeta>>

    /**
     * This call takes the party id in the path and the ticket as a ticket_id query parameter. It
     * yields a plain APIResponse, not the updated party.
     */
    @DELETE("v1/my/parties/{id}")
    fun removeTicketFromParty(
        @Path("id") partyId: Int,
        @Query("ticket_id") ticketId: Int
    ): io.reactivex.Single<APIResponse>

    /**
     * Creating invitations sends no body, so the id in the path is the whole input.
     */
    @POST("v1/parties/{id}/invitations")
    fun createPartyInvitations(@Path("id") partyId: Int):
            io.reactivex.Single<APIResource<APIResourceData<PartyInvitationAttributes, PartyInvitationRelationships>, List<TicketIncludedData>, APIResourceMeta>>

    @PUT("v1/party_invitations/{id}")
    fun updatePartyInvitation(
        @Path("id") partyId: Int,
        @Body params: PartyInvitationParams
    ): io.reactivex.Single<APIResource<APIResourceData<PartyInvitationAttributes, PartyInvitationRelationships>, List<TicketIncludedData>, APIResourceMeta>>
}
