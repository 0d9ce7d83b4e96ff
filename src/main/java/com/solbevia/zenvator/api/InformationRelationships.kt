/*
 * Serializable relationships block referencing an item's category as an APIResource of
 * PartialResourceData.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class InformationRelationships(
    val category: APIResource<PartialResourceData, Nothing, Nothing>
)
