/*
 * Serializable wrapper for a mutable list of track id strings, encoded as ids.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class SpotifyTrackIdsAttributes(var ids: ArrayList<String>)
