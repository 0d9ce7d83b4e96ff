/*
 * Pairs an id with ground overlay attributes as a SpotIncludedData subtype whose serial name is
 * "ground_overlay".
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ground_overlay")
data class GroundOverlayData(
    val id: String,
    val attributes: GroundOverlayAttributes,
) : SpotIncludedData()
