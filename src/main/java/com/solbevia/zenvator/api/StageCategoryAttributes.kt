/*
 * Serializable stage category with a name and priority; color_name may be absent and then decodes
 * as null.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StageCategoryAttributes(
    val name: String,
    val priority: Int,
    @SerialName("color_name") val colorName: String? = null,
)
