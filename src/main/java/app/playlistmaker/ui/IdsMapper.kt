package app.playlistmaker.ui

import app.lineup.PlaylistSource
import com.solbevia.zenvator.api.PartialResourceData
import com.solbevia.zenvator.model.AppleMusicLibraryPlaylist
import com.solbevia.zenvator.model.SpotifyPlaylist
import io.reactivex.functions.Function

/**
 * The last step of the playlist maker's requests: the playlist made, with the tracks [ids] put in
 * it, as its result. [kind] 0: an Apple Music library playlist; 1: a Spotify playlist.
 */
class IdsMapper(val ids: ArrayList<*>, val kind: Int) : Function<Any, PlaylistSource> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(playlist: Any): PlaylistSource = when (kind) {
        0 -> PlaylistSource.AppleMusicSource(playlist as AppleMusicLibraryPlaylist, ids as ArrayList<PartialResourceData>)
        else -> PlaylistSource.SpotifySource(playlist as SpotifyPlaylist, ids as ArrayList<String>)
    }
}
