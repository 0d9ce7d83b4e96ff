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
import jg.g_2
import qm.a_2
import qm.o_2

interface TwitterTokenApi {

    /**
     * This call and retrieveTwitterToken return bare token objects, not the APIResource wrapper
     * the other calls use.
     */
    @o_2("v1/twitter_tokens/request_token")
    fun requestTwitterToken(@a_2 params: TwitterRequestTokenParams): g_2<TwitterRequestToken>

    /**
     * It shares TwitterConnectTokenParams with connect and signin, so one params object can be
     * reused for all three.
     */
    @o_2("v1/twitter_tokens/retrieve")
    fun retrieveTwitterToken(@a_2 params: TwitterConnectTokenParams): g_2<TwitterToken>

    /**
     * Connects the token to the current user and returns the updated user, with UserProperty
     * resources in included.
     */
    @o_2("v1/twitter_tokens/connect")
    fun connectTwitter(@a_2 params: TwitterConnectTokenParams): g_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    /**
     * It has the same params and response shape as connectTwitter, but sends them to the signin
     * path.
     */
    @o_2("v1/twitter_tokens/signin")
    fun signInWithTwitter(@a_2 params: TwitterConnectTokenParams): g_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    /**
     * The response is the user resource, so callers get the user state after the token is
     * invalidated.
     */
    @o_2("v1/twitter_tokens/invalidate_token")
    fun invalidateTwitterToken(@a_2 params: TwitterInvalidateTokenParams): g_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>
}
