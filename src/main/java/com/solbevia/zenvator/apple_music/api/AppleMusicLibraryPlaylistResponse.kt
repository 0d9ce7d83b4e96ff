/*
 * A serializable response wrapper whose data field holds a mutable list of library playlists.
 */
package com.solbevia.zenvator.apple_music.api

import com.solbevia.zenvator.model.AppleMusicLibraryPlaylist
import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicLibraryPlaylistResponse(
    var data: ArrayList<AppleMusicLibraryPlaylist>
)
