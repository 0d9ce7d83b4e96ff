/*
 * Serializable stage record with a name, two priorities and optional display details, mapping
 * snake_case JSON keys onto camelCase properties.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StageAttributes(
    val name: String,
    val priority: Int,
    @SerialName("lineup_priority") val lineupPriority: Int,
    @SerialName("color_name") val colorName: String? = null,
    val url: String? = null,
    @SerialName("logo_image") val logoImage: ImageAttribute? = null,
)
