/*
 * Map metadata read from JSON, where every field defaults to null when its key is absent.
 */
package com.solbevia.zenvator.api

import app.api.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nothing fills the remaining type slots, so those slots can hold no value.
 */
typealias MapData = APIResourceData<MapAttributes, Nothing>
typealias MapResources = APIResource<MapData, Nothing, Nothing>

/**
 * DateSerializer turns last_modified_at into a Date.
 */
@Serializable
data class MapMeta(
    @SerialName("last_modified_at")
    @Serializable(with = DateSerializer::class)
    val lastModifiedAt: Date? = null,
    @SerialName("map")
    val map: MapResources? = null,
    @SerialName("ground_overlays")
    val groundOverlays: APIResource<List<GroundOverlayData>, Nothing, Nothing>? = null,
    @SerialName("areas")
    val areas: APIResource<List<AreaData>, Nothing, Nothing>? = null,
)
