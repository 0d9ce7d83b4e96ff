/*
 * Retrofit endpoints for Twitter token handling on this app's own server. The request-token and
 * retrieve calls return bare token objects, not the APIResource envelope. Connect, sign-in and
 * invalidate each return the user resource, with user properties as included data and no meta.
 * Retrieve, connect and sign-in all take the same TwitterConnectTokenParams body, so one params
 * object can serve any of them. Every call is a POST with a JSON body, and every call returns a
 * Single.
 */
package app.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.TwitterConnectTokenParams
import com.solbevia.zenvator.api.TwitterInvalidateTokenParams
import com.solbevia.zenvator.api.TwitterRequestToken
import com.solbevia.zenvator.api.TwitterRequestTokenParams
import com.solbevia.zenvator.api.TwitterToken
import com.solbevia.zenvator.api.UserAttributes
import com.solbevia.zenvator.api.UserRelationships
import com.solbevia.zenvator.model.UserProperty
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface TwitterTokenApi {

    /**
     * Returns the bare token type, not an APIResource, so no envelope unwrapping applies to this
     * response.
     */
    @POST("v1/twitter_tokens/request_token")
    fun requestTwitterToken(@Body params: TwitterRequestTokenParams): Single<TwitterRequestToken>

    @POST("v1/twitter_tokens/retrieve")
    fun retrieveTwitterToken(@Body params: TwitterConnectTokenParams): Single<TwitterToken>

    /**
     * Same body type and same response shape as signInWithTwitter; only the path differs.
     */
    @POST("v1/twitter_tokens/connect")
    fun connectTwitter(@Body params: TwitterConnectTokenParams): Single<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @POST("v1/twitter_tokens/signin")
    fun signInWithTwitter(@Body params: TwitterConnectTokenParams): Single<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    /**
     * Even invalidation returns the full user resource, so callers receive the updated user state.
     */
    @POST("v1/twitter_tokens/invalidate_token")
    fun invalidateTwitterToken(@Body params: TwitterInvalidateTokenParams): Single<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>
}
