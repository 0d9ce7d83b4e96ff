/*
 * Serializable help category attributes: an integer priority, a name and a nullable title.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class HelpCategoryAttributes(
    val priority: Int,
    val name: String,
    val title: String?
)
