/*
 * Serializable attributes of an area, decoded with kotlinx.serialization, where every field after
 * priority is optional.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name and priority must be present in the JSON; missing optional keys decode as null, and
 * the four corner fields read snake_case keys through SerialName.
 */
@Serializable
data class AreaAttributes(
    var name: String,
    var priority: Int,
    var icon: String? = null,
    @SerialName("north_east_lat")
    var northEastLat: Double? = null,
    @SerialName("north_east_lng")
    var northEastLng: Double? = null,
    @SerialName("south_west_lat")
    var southWestLat: Double? = null,
    @SerialName("south_west_lng")
    var southWestLng: Double? = null,
    var bearing: Double? = null
)
