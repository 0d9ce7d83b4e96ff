/*
 * Serializable home item fields, with the item type mapped to the JSON key item_type.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomeItemAttributes(
    var priority: Int,
    @SerialName("item_type") var itemType: String
)
