/*
 * One read of all pickup dates, with a fixed include_category flag in the query and reservation
 * data returned as included resources.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.PickupDateData
import com.solbevia.zenvator.api.ReservationIncludedData
import retrofit2.http.GET

interface PickupDateApi {
    @GET("v1/pickup_dates?include_category=true")
    fun getPickupDates(): io.reactivex.Single<APIResource<List<PickupDateData>, List<ReservationIncludedData>, APIResourceMeta>>
}
