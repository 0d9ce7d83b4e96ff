/*
 * Retrofit calls that read and replace the user's address at a single path. The PUT sends address
 * params, and both calls get back the same single address resource.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.UserAddressAttributes
import com.solbevia.zenvator.api.UserAddressParams
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface UserAddressApi {
    @GET("v1/my/address")
    fun getAddress(): Single<APIResource<APIResourceData<UserAddressAttributes, Nothing>, Nothing, Nothing>>

    @PUT("v1/my/address")
    fun updateAddress(@Body params: UserAddressParams): Single<APIResource<APIResourceData<UserAddressAttributes, Nothing>, Nothing, Nothing>>
}
