/*
 * Holds a spot's decoded details, with display fields, coordinates and images; description and
 * thumbnail may be absent, but a missing images key fails decoding.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotDetailAttributes(
    val name: String,

    @SerialName("color_name")
    val colorName: String,

    val icon: String,

    val description: String? = null,

    val area: String,

    val lat: Double,

    val lng: Double,

    val thumbnail: ImageAttribute? = null,

    val images: List<ImageAttribute>,
)
