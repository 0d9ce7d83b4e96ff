/*
 * A spot's display data and location values, decoded with kotlinx.serialization; color_name fills
 * colorName, and thumbnail may be omitted.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotAttributes(
    val priority: Int,
    val name: String,
    @SerialName("color_name") val colorName: String,
    val icon: String,
    val area: String,
    val lat: Double,
    val lng: Double,
    val thumbnail: ImageAttribute? = null
)
