/*
 * Serializable link from a help entry to its category, held as an APIResource of partial resource
 * data.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class HelpRelationships(
    val category: APIResource<PartialResourceData, Nothing, Nothing>
)
