/*
 * Links an item to its orderable resource, whose data may be null.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class GarviDorItemRelationships (
    var orderable: APIResource<PartialResourceData?, Nothing, Nothing>
)
