/*
 * Holds a stage's category link as an APIResource whose PartialResourceData type argument is
 * nullable.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class StageRelationships(
    val category: APIResource<PartialResourceData?, Nothing, Nothing>
)
