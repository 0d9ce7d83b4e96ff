/*
 * Serializable music video data: the url is required, while title and thumbnail may be absent.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class MusicVideoAttributes(
    var title: String? = null,
    val url: String,
    val thumbnail: ImageAttribute? = null
)
