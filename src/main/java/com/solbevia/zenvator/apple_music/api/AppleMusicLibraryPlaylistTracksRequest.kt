/*
 * Serializable request body that carries a list of partial resource data items.
 */
package com.solbevia.zenvator.apple_music.api

import com.solbevia.zenvator.api.PartialResourceData
import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicLibraryPlaylistTracksRequest(var data: ArrayList<PartialResourceData>)
