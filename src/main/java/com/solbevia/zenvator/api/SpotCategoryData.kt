/*
 * Pairs an id with category attributes; "spot_category" names this subclass in polymorphic JSON.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("spot_category")
data class SpotCategoryData(
    val id: String,
    val attributes: SpotCategoryAttributes,
): SpotIncludedData()
