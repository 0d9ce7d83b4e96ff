/*
 * Holds a map's starting position, bearing, zoom limits and walking speed, read from JSON through
 * kotlinx.serialization using snake_case keys.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * needsGps defaults to true, so JSON without needs_gps still decodes.
 */
@Serializable
data class MapAttributes(
    @SerialName("lat") val lat: Double,
    @SerialName("lng") val lng: Double,
    @SerialName("bearing") val bearing: Double,
    @SerialName("zoom") val zoom: Float,
    @SerialName("min_zoom") val minZoom: Float,
    @SerialName("max_zoom") val maxZoom: Float,
    @SerialName("walking_speed") val walkingSpeed: Float,
    @SerialName("needs_gps") val needsGps: Boolean = true
)
