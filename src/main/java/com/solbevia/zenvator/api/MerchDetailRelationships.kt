/*
 * Links a merch detail to its orderables, held as a list of `PartialResourceData`.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class MerchDetailRelationships(
    val orderables: APIResource<List<PartialResourceData>, Nothing, Nothing>,
)
