/*
 * Retrofit endpoints for the caller's passes: list them all, or update or delete one by id. Every
 * response carries pass attributes with relationships, included reservation data and meta.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.PassAttributes
import com.solbevia.zenvator.api.PassRelationships
import com.solbevia.zenvator.api.ReservationIncludedData
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface PassApi {
    @GET("v1/my/passes")
    fun getPasses(): io.reactivex.Single<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * The PUT sends no body, only the id. Like the DELETE below, it returns the single affected
     * pass.
     */
    @PUT("v1/my/passes/{id}")
    fun updatePass(
        @Path("id") passId: Int
    ): io.reactivex.Single<APIResource<APIResourceData<PassAttributes, PassRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @DELETE("v1/my/passes/{id}")
    fun deletePass(
        @Path("id") passId: Int
    ): io.reactivex.Single<APIResource<APIResourceData<PassAttributes, PassRelationships>, List<ReservationIncludedData>, APIResourceMeta>>
}
