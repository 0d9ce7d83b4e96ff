/*
 * Retrofit endpoints for creating and then updating one record under v1/my/ticket_registrations.
 * Each call returns an RxJava Single that sends the request when it is subscribed and emits the
 * decoded resource or an error. Nothing in the signatures is the imported API type, not Kotlin's
 * built-in Nothing, because an explicit import takes precedence.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.DrareLioAttributes
import com.solbevia.zenvator.api.DrareLioAuthParams
import com.solbevia.zenvator.api.DrareLioParams
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DrareLioApi {

    @POST("v1/my/ticket_registrations")
    fun createDrareLio(@Body params: DrareLioParams): Single<APIResource<APIResourceData<DrareLioAttributes, Nothing>, Nothing, APIResourceMeta>>

    /**
     * The Int id is substituted into the path, and the auth params become the JSON body of the
     * PUT.
     */
    @PUT("v1/my/ticket_registrations/{id}")
    fun updateDrareLio(
        @Path("id") id: Int,
        @Body authParams: DrareLioAuthParams
    ): Single<APIResource<APIResourceData<DrareLioAttributes, Nothing>, Nothing, APIResourceMeta>>
}
