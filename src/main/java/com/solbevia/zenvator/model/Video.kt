/*
 * Holds a serializable video link's type, duration, size and source string; the secondary
 * constructor builds one from a VideoAttribute, always as a WEB link using its url.
 */
package com.solbevia.zenvator.model

import com.solbevia.zenvator.api.VideoAttribute
import com.solbevia.zenvator.model.LinkKind as VideoType
import kotlinx.serialization.Serializable

@Serializable
data class Video(
    var type: VideoType,
    var duration: Double,
    var width: Int,
    var height: Int,
    var value: String,
) {
    constructor(attribute: VideoAttribute) : this(
        type = VideoType.WEB,
        duration = attribute.duration,
        width = attribute.width,
        height = attribute.height,
        value = attribute.url,
    )
}
