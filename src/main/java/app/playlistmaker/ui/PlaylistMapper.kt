package app.playlistmaker.ui

import io.reactivex.functions.Function

/**
 * A step of the playlist maker's requests that hands on the playlist. [kind] 0: Spotify's answer to
 * the cover upload gives [playlist]; 1: the playlist as Spotify read it back; 2: the snapshot of
 * added tracks gives [playlist].
 */
class PlaylistMapper(val playlist: Any, val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        1 -> value
        else -> playlist
    }
}
