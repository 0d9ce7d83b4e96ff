package spotify

import com.solbevia.zenvator.model.SpotifyPlaylist
import com.solbevia.zenvator.model.SpotifyPrivateUser
import com.solbevia.zenvator.model.SpotifySnapshot
import com.solbevia.zenvator.spotify.api.SpoitfyCreatePlaylistParams
import com.solbevia.zenvator.spotify.api.SpotifyAddTracksToPlaylistAPIParams
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The Spotify Web API calls the playlist maker makes, with the signed-in user's access token
 * (ApiInterceptor mode 2): the user, a new playlist, its tracks and its cover.
 */
interface SpotifyApi {
    @GET("v1/me")
    fun fetchMe(): io.reactivex.Single<SpotifyPrivateUser>

    @POST("v1/users/{user_id}/playlists")
    fun createPlaylist(@Path("user_id") userId: String, @Body params: SpoitfyCreatePlaylistParams): io.reactivex.Single<SpotifyPlaylist>

    /** At most 100 track uris ("spotify:track:<id>") a call. */
    @POST("v1/playlists/{playlist_id}/tracks")
    fun addTracks(@Path("playlist_id") playlistId: String, @Body params: SpotifyAddTracksToPlaylistAPIParams): io.reactivex.Single<SpotifySnapshot>

    /** The body is the cover as base64 JPEG; Spotify answers 202 with no body. */
    @PUT("v1/playlists/{playlist_id}/images")
    fun uploadImage(@Path("playlist_id") playlistId: String, @Body image: RequestBody): io.reactivex.Single<ResponseBody>

    @GET("v1/playlists/{playlist_id}")
    fun fetchPlaylist(@Path("playlist_id") playlistId: String): io.reactivex.Single<SpotifyPlaylist>
}
