/*
 * Serializable parameters: a mutable list of integer ids plus a per-artist count encoded under the
 * key number_per_artist.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ArtistsAppleMusicTrackIdsAPIParams(
    var ids: ArrayList<Int>,
    @SerialName(value = "number_per_artist") var numberPerArtist: Int,
)
