package applemusic

import com.solbevia.zenvator.apple_music.api.AppleMusicLibraryPlaylistCreationRequest
import com.solbevia.zenvator.apple_music.api.AppleMusicLibraryPlaylistResponse
import com.solbevia.zenvator.apple_music.api.AppleMusicLibraryPlaylistTracksRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The Apple Music API calls the playlist maker makes in the user's library, with the developer
 * token and the user's token (ApiInterceptor mode 1).
 */
interface AppleMusicApi {
    @POST("v1/me/library/playlists")
    fun createPlaylist(@Body request: AppleMusicLibraryPlaylistCreationRequest): io.reactivex.Single<AppleMusicLibraryPlaylistResponse>

    /** Apple Music answers 204 with no body. */
    @POST("v1/me/library/playlists/{id}/tracks")
    fun addTracks(@Path("id") playlistId: String, @Body request: AppleMusicLibraryPlaylistTracksRequest): io.reactivex.Single<Unit>
}
