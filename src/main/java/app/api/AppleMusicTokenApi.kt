/*
 * Two POSTs that each return a bare AppleMusicToken, not an APIResource. The user-token call sends
 * params as the JSON body, and the developer-token call sends no body.
 */
package app.api

import com.solbevia.zenvator.api.AppleMusicToken
import com.solbevia.zenvator.api.AppleMusicUserTokenParams
import retrofit2.http.Body
import retrofit2.http.POST

interface AppleMusicTokenApi {
    @POST("v1/apple_music_tokens")
    fun createAppleMusicUserToken(
        @Body params: AppleMusicUserTokenParams
    ):
            io.reactivex.Single<AppleMusicToken>

    @POST("v1/apple_music_tokens/developer")
    fun createAppleMusicDeveloperToken():
            io.reactivex.Single<AppleMusicToken>
}
