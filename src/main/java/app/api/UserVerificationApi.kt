/*
 * Retrofit calls for a two-step user verification: create one, then confirm it by id. The type
 * string picks the endpoint family for both steps.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.UserAttributes
import com.solbevia.zenvator.api.UserRelationships
import com.solbevia.zenvator.api.UserVerificationAttributes
import com.solbevia.zenvator.api.UserVerificationConfirmParams
import com.solbevia.zenvator.api.UserVerificationParams
import com.solbevia.zenvator.model.UserProperty
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserVerificationApi {
    /**
     * The type is spliced in before _verifications, so a type of "phone" posts to
     * v1/users/phone_verifications.
     */
    @POST("v1/users/{type}_verifications")
    fun createVerification(@Path("type") type: String, @Body params: UserVerificationParams):
            Single<APIResource<APIResourceData<UserVerificationAttributes, Nothing>, Nothing, Nothing>>

    /**
     * The id names the verification under the same type path. The reply carries user attributes
     * and relationships, with user properties as included data.
     */
    @PUT("v1/users/{type}_verifications/{id}")
    fun confirmVerification(
        @Path("type") type: String, @Path("id") id: Int, @Body params: UserVerificationConfirmParams
    ): Single<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>
}
