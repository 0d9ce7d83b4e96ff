/*
 * Serializable pair of related resources, slot and category, each with possibly null data.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class PickupDateRelationships(
    var slot: APIResource<PartialResourceData?, Nothing, Nothing>,
    var category: APIResource<PartialResourceData?, Nothing, Nothing>
)
