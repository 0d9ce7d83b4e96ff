/*
 * Two reads of reservations filtered by ticket type ids: all of them, or one by id. Both include
 * reservation data and meta.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.ReservationData
import com.solbevia.zenvator.api.ReservationIncludedData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ReservationApi {
    /**
     * Retrofit repeats the query once per list element, so [3, 7] sends two ticket_type_ids[]
     * values, 3 and 7. An empty list adds no parameter at all.
     */
    @GET("v1/reservations")
    fun getReservations(
        @Query("ticket_type_ids[]") ticketTypeIds: List<Int>
    ): io.reactivex.Single<APIResource<List<ReservationData>, List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/reservations/{id}")
    fun getReservation(
        @Path("id") festivalDateId: Int,
        @Query("ticket_type_ids[]") ticketTypeIds: List<Int>
    ): io.reactivex.Single<APIResource<ReservationData, List<ReservationIncludedData>, APIResourceMeta>>
}
