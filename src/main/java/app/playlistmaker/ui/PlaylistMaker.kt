package app.playlistmaker.ui

import android.content.Context
import app.api.ApiClient
import app.dispatch.TaskDispatcher
import app.lineup.CallbackAdapter
import app.lineup.PlaylistMakerParameters
import app.lineup.PlaylistSource
import app.zenvator.work.DispatchLambda
import applemusic.AppleMusicClient
import com.solbevia.zenvator.api.ArtistsSpotifyTrackIdsAPIParams
import com.solbevia.zenvator.apple_music.api.AppleMusicLibraryPlaylistCreationRequest
import com.solbevia.zenvator.apple_music.api.AppleMusicLibraryPlaylistTracksRequest
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.spotify.api.SpoitfyCreatePlaylistParams
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Singles
import spotify.SpotifyClient

/**
 * The playlist maker's work, on the service [client] is for (a SpotifyClient or an
 * AppleMusicClient): the artists of the sets the parameters choose, in their order (the festival
 * database), their tracks on that service (the festival backend), a new playlist there with those
 * tracks, and on Spotify its cover. The result is what the result screen shows.
 */
class PlaylistMaker(val client: Any, val api: ApiClient, val database: AppDatabase) {

    @Suppress("UNCHECKED_CAST")
    fun makePlaylist(parameters: PlaylistMakerParameters, context: Context): Single<PlaylistSource> {
        val artistIds = parameters.loadItemIds(database, context)
        val client = client
        if (client is SpotifyClient) {
            val trackIds = artistIds.flatMap {
                api.artistApi.createSpotifyTrackIds(ArtistsSpotifyTrackIdsAPIParams(it, parameters.numberOfTracksPerArtist.count))
            }
            val playlist = client.api.fetchMe().flatMap {
                client.api.createPlaylist(it.id, SpoitfyCreatePlaylistParams(parameters.name, description = parameters.description))
            }
            // the tracks added (TaskDispatcher kind 8), then the cover (DispatchLambda kind 11)
            return Singles.zip(trackIds, playlist)
                .flatMap(TaskDispatcher(this, null) as Function<Any, Single<Any>>)
                .flatMap(DispatchLambda(this, parameters, context) as Function<Any, Single<PlaylistSource>>)
        }
        val appleMusic = (client as AppleMusicClient).api
        val trackIds = artistIds.flatMap(CallbackAdapter(this, parameters) as Function<ArrayList<Int>, Single<Any>>)
        val playlist = appleMusic.createPlaylist(
            AppleMusicLibraryPlaylistCreationRequest(
                AppleMusicLibraryPlaylistCreationRequest.Attributes(parameters.name),
                AppleMusicLibraryPlaylistCreationRequest.Relationships(AppleMusicLibraryPlaylistTracksRequest(arrayListOf()))
            )
        )
        // the tracks added (TaskDispatcher kind 6)
        return Singles.zip(trackIds, playlist).flatMap(TaskDispatcher(this) as Function<Any, Single<PlaylistSource>>)
    }
}
