/*
 * Holds a spot category's decoded JSON attributes, mapping snake_case keys; featured priority is
 * optional and defaults to null.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotCategoryAttributes(
    val name: String,

    @SerialName("color_name")
    val colorName: String,

    val icon: String,

    val priority: Int,

    @SerialName("featured_priority")
    val featuredPriority: Int? = null,
)
