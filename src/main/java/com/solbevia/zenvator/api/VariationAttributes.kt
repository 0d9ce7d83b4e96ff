/*
 * Serializable variation record with an id, priority, name, theme and optional display fields.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.model.VariationTheme
import kotlinx.serialization.Serializable

/**
 * Title, subtitle and thumbnail default to null, so decoded input may omit them.
 */
@Serializable
data class VariationAttributes(
    val id: Int,
    val priority: Int,
    val name: String,
    val title: String? = null,
    val subtitle: String? = null,
    val thumbnail: ImageAttribute? = null,
    val theme: VariationTheme,
)
