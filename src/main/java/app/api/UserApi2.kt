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
import jg.g_2
import qm.a_2
import qm.f_2
import qm.i_2
import qm.o_2
import qm.p_2

interface UserApi2 {

    /**
     * The Authorization value is passed in as idToken, so sign-up sends whatever token the caller
     * gives.
     */
    @o_2("v1/users")
    fun signUp(@a_2 params: SignUpParams, @i_2("Authorization") idToken: String): g_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    /**
     * No body or parameters are sent; the response is the full user resource.
     */
    @p_2("v1/users/devices")
    fun updateUserDevices(): g_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    /**
     * All the v1/me calls return the same user resource, with UserProperty items in included.
     */
    @f_2("v1/me")
    fun getUser(): g_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @p_2("v1/me")
    fun updateUserProfile(@a_2 params: UserProfileUpdateParams): g_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    /**
     * This uses the same path as updateUserProfile. Only the params type differs, so the
     * serialized body decides what changes.
     */
    @p_2("v1/me")
    fun updateUserProfileWithImage(@a_2 params: UserProfileWithImageUpdateParams): g_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    /**
     * This is a third update on v1/me with UserUpdateParams. The method names differ, so there is
     * no overload clash with the two above.
     */
    @p_2("v1/me")
    fun updateUser(@a_2 params: UserUpdateParams): g_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>
}
