/*
 * Holds the fields of a serializable playlist-creation request; only name lacks a default, so
 * callers must pass it.
 */
package com.solbevia.zenvator.spotify.api

import kotlinx.serialization.Serializable

@Serializable
data class SpoitfyCreatePlaylistParams(
    var name: String?,
    var `public`: Boolean? = null,
    var collaborative: Boolean? = null,
    var description: String? = null,
)
