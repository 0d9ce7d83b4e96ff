/*
 * Holds the serializable priority, name and display text of a pickup date category.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class PickupDateCategoryAttributes(
    var priority: Int,
    var name: String,
    var title: String,
    var subtitle: String? = null
)
