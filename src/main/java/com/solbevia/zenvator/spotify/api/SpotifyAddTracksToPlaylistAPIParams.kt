/*
 * Serializable list of track URIs to add to a playlist, plus an optional position.
 */
package com.solbevia.zenvator.spotify.api

import kotlinx.serialization.Serializable

@Serializable
data class SpotifyAddTracksToPlaylistAPIParams(
    var uris: List<String>,
    var position: Int? = null,
)
