/*
 * Three POSTs for Spotify tokens. Swap and refresh send params as the JSON body and return a
 * SpotifyToken. Authorize sends no body and returns a SpotifyTokenAuth, and none of the three
 * wraps its result in an APIResource.
 */
package app.api

import com.solbevia.zenvator.api.SpotifyToken
import com.solbevia.zenvator.api.SpotifyTokenAuth
import com.solbevia.zenvator.api.SpotifyTokenRefreshParams
import com.solbevia.zenvator.api.SpotifyTokenSwapParams
import retrofit2.http.Body
import retrofit2.http.POST

interface SpotifyTokenApi {
    @POST("v1/spotify_tokens/swap")
    fun swapSpotifyToken(@Body swapParams: SpotifyTokenSwapParams):
            io.reactivex.Single<SpotifyToken>

    @POST("v1/spotify_tokens/refresh")
    fun refreshSpotifyToken(@Body refreshParams: SpotifyTokenRefreshParams):
            io.reactivex.Single<SpotifyToken>

    @POST("v1/spotify_tokens/authorize")
    fun authorizeSpotifyToken():
            io.reactivex.Single<SpotifyTokenAuth>
}
