/*
 * Links a congestion record to its stages and spots, each given as a list of partial resource
 * data.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.PartialResourceData
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding throws if either key is missing.
 */
@Serializable
data class CongestionRelationships(
    val stages: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    val spots: APIResource<List<PartialResourceData>, Nothing, Nothing>,
)
