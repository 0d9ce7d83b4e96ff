/*
 * Retrofit endpoints for reservation orders: list those for one ticket on one festival date, list
 * the caller's own with the include_reservation flag, and create a batch for a reservation. All
 * three return lists of order resources with relationships, included reservation data and meta. A
 * create therefore answers with a list, not a single order.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.CreateReservationOrderBatchParams
import com.solbevia.zenvator.api.ReservationIncludedData
import com.solbevia.zenvator.api.ReservationOrderAttributes
import com.solbevia.zenvator.api.ReservationOrderRelationships
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ReservationOrderApi {
    /**
     * Both ids fill path segments, ticketId first and then festivalDateId, and Retrofit
     * URL-encodes each one.
     */
    @GET("v1/tickets/{ticketId}/festival_dates/{festivalDateId}/reservation_orders")
    fun getReservationOrders(
        @Path("ticketId") ticketId: Int,
        @Path("festivalDateId") festivalDateId: Int
    ): io.reactivex.Single<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/my/reservation_orders?include_reservation=true")
    fun getMyReservationOrders(): io.reactivex.Single<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * The reservation id fills the {rid} segment, and the batch params go in the JSON body.
     */
    @POST("v1/my/reservations/{rid}/reservation_orders")
    fun createReservationOrders(
            @Path("rid") reservationId: Int,
            @Body params: CreateReservationOrderBatchParams
    ): io.reactivex.Single<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>
}
