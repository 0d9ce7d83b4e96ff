/*
 * Retrofit endpoints for the caller's carts: read one cart or all of them, set or clear a cart's
 * pickup date, and add or change items. Every single-cart call, the write calls included, answers
 * with the full cart: attributes, relationships, included reservation data and meta. The response
 * alone therefore gives the cart's new state after any change.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.CartAttributes
import com.solbevia.zenvator.api.CartParams
import com.solbevia.zenvator.api.CartRelationships
import com.solbevia.zenvator.api.IncrementCartItemParams
import com.solbevia.zenvator.api.ReservationIncludedData
import com.solbevia.zenvator.api.UpdateCartPickupDateParams
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The response shape of the single-cart endpoints below.
 */
typealias CartResource = APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>

interface CartApi {
    @GET("v1/my/carts/{id}")
    fun getCart(
        @Path("id") ticketId: Int
    ): io.reactivex.Single<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    // This has the same entry shape as getCart, but data is a list with one entry per cart. One
    // included reservation list goes with the whole response.
    @GET("v1/my/carts")
    fun getCarts(): io.reactivex.Single<APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    // The PUT sets the pickup date from the body. The DELETE below clears it on the same path, and
    // both return the updated cart.
    @PUT("v1/my/carts/{cartId}/pickup_date")
    fun updateCartPickupDate(
        @Path("cartId") cartId: Int,
        @Body updateParams: UpdateCartPickupDateParams
    ): io.reactivex.Single<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @DELETE("v1/my/carts/{cartId}/pickup_date")
    fun deleteCartPickupDate(
        @Path("cartId") cartId: Int
    ): io.reactivex.Single<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * One more of an orderable: the caller's cart is made with the first item added. Returns the whole cart.
     */
    @POST("v1/my/carts/items")
    fun incrementCartItem(
        @Body params: IncrementCartItemParams
    ): io.reactivex.Single<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Adds, changes or removes items (CartParams' items_attributes); returns the whole cart.
     */
    @PUT("v1/my/carts/{cartId}")
    fun updateCart(
        @Path("cartId") cartId: Int,
        @Body params: CartParams
    ): io.reactivex.Single<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>
}
