/*
 * Serializable category attributes in which priority, name and title are all required when
 * decoding.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class InformationCategoryAttributes(
    val priority: Int,
    val name: String,
    val title: String,
)
