/*
 * Holds a ground overlay's attributes as decoded by kotlinx.serialization, with snake_case JSON
 * keys mapped to the corner coordinates; priority, name and default must be present in the input.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each corner coordinate and the bearing default to null separately, so a decoded overlay may
 * carry a partial bounding box or none.
 */
@Serializable
data class GroundOverlayAttributes(
    val priority: Int,
    val name: String,
    val icon: String? = null,
    @SerialName("default")
    val default: Boolean,
    val image: ImageAttribute? = null,
    @SerialName("north_east_lat")
    val northEastLat: Double? = null,
    @SerialName("north_east_lng")
    val northEastLng: Double? = null,
    @SerialName("south_west_lat")
    val southWestLat: Double? = null,
    @SerialName("south_west_lng")
    val southWestLng: Double? = null,
    val bearing: Double? = null,
)
