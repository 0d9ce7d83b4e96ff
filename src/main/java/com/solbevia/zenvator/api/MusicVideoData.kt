/*
 * Models a music video entry, encoded under the serial name "music_video", as one kind of
 * ArtistDetailIncludedData.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("music_video")
data class MusicVideoData(
    val id: String,
    val attributes: MusicVideoAttributes,
) : ArtistDetailIncludedData()
