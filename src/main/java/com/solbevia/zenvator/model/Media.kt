/*
 * Turns API media records into a flat serializable model. The secondary constructor copies the id,
 * title, thumbnail and primary video out of a MediaData, and fromResponse applies it to each
 * element of a list response.
 */
package com.solbevia.zenvator.model

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.MediaData
import com.solbevia.zenvator.api.Nothing
import kotlinx.serialization.Serializable

@Serializable
data class Media(
    val id: Int,
    val title: String? = null,
    val thumbnail: Image? = null,
    val primaryVideo: Video?
) {
    constructor(data: MediaData) : this(
        id = data.id.toInt(),
        title = data.attributes.title,
        thumbnail = data.attributes.thumbnail?.let { Image(it) },
        primaryVideo = data.attributes.primaryVideo?.let { Video(it) })

    companion object {
        fun fromResponse(response: APIResource<List<MediaData>, Nothing, APIResourceMeta>): List<Media> {
            return response.data.map { Media(it) }
        }
    }
}
