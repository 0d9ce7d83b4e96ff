/*
 * Serializable media attributes; only priority must appear in the input, and every other field
 * decodes as null when missing.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MediaAttributes(
    val priority: Int,
    val title: String? = null,
    val thumbnail: ImageAttribute? = null,
    @SerialName("primary_video") val primaryVideo: VideoAttribute? = null,
)
