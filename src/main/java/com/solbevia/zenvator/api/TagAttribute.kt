/*
 * Serializable tag attribute; only color_name uses a snake_case key, and it becomes null when
 * absent.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagAttribute(
    val id: Int,
    val priority: Int,
    val name: String,
    @SerialName("color_name")
    val colorName: String? = null
)
