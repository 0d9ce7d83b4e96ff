/*
 * Retrofit endpoints for the user account: sign-up, device refresh, fetching the current user, and
 * several profile updates. Every call returns the same user envelope: UserAttributes with
 * UserRelationships, user properties as included data, and the imported Nothing type as meta.
 * Because the shapes match, one handler can process the result of any of these calls. The requests
 * go only to v1/users paths and to v1/me. Three of the methods share the v1/me PUT and differ only
 * in the type of their body.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.SignUpParams
import com.solbevia.zenvator.api.UserAttributes
import com.solbevia.zenvator.api.UserProfileUpdateParams
import com.solbevia.zenvator.api.UserProfileWithImageUpdateParams
import com.solbevia.zenvator.api.UserRelationships
import com.solbevia.zenvator.api.UserUpdateParams
import com.solbevia.zenvator.model.UserProperty
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserApi2 {

    /**
     * The idToken is sent as the Authorization header exactly as passed, so any scheme prefix must
     * already be part of the string.
     */
    @POST("v1/users")
    fun signUp(@Body params: SignUpParams, @Header("Authorization") idToken: String): Single<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @PUT("v1/users/devices")
    fun updateUserDevices(): Single<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @GET("v1/me")
    fun getUser(): Single<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    /**
     * The three v1/me PUTs hit the same endpoint; which method is called decides the JSON shape of
     * the body.
     */
    @PUT("v1/me")
    fun updateUserProfile(@Body params: UserProfileUpdateParams): Single<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @PUT("v1/me")
    fun updateUserProfileWithImage(@Body params: UserProfileWithImageUpdateParams): Single<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @PUT("v1/me")
    fun updateUser(@Body params: UserUpdateParams): Single<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>
}
