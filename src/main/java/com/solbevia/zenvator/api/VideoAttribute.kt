/*
 * A serializable video record: its URL, width, height and duration.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class VideoAttribute(
    val url: String,
    val width: Int,
    val height: Int,
    val duration: Double
)
