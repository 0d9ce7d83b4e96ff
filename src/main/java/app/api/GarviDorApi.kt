/*
 * Retrofit interface for merch orders. It lists orders, fetches one by id, creates one, and
 * requests a payment intent for an existing order. Each call returns an RxJava Single of the API
 * resource wrapper.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.CreateGarviDorParams
import com.solbevia.zenvator.api.GarviDorAttributes
import com.solbevia.zenvator.api.GarviDorRelationships
import com.solbevia.zenvator.api.ReservationIncludedData
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Wrapper for a single order: one data entry with attributes and relationships, included
 * reservation data, and meta.
 */
typealias GarviDorApiResource = APIResource<APIResourceData<GarviDorAttributes, GarviDorRelationships>,
        List<ReservationIncludedData>, APIResourceMeta>

interface GarviDorApi {
    // Same shape as GarviDorApiResource, except that data is a list of orders.
    @GET("v1/my/merch_orders")
    fun getMerchOrders(): Single<APIResource<List<APIResourceData<GarviDorAttributes, GarviDorRelationships>>,
            List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/my/merch_orders/{id}")
    fun getGarviDor(@Path("id") id: Int): Single<GarviDorApiResource>

    @POST("v1/my/merch_orders")
    fun createGarviDor(@Body params: CreateGarviDorParams): Single<GarviDorApiResource>

    // PUT with no body. The order id fills the path, and the reply has the same single-order
    // shape.
    @PUT("v1/my/merch_orders/{id}/stripe_payment_intent")
    fun createPaymentIntent(@Path("id") id: Int): Single<GarviDorApiResource>
}
