/*
 * Holds the properties relationship as an APIResource over a list of PartialResourceData.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class UserRelationships(
    val properties: APIResource<List<PartialResourceData>, Nothing, Nothing>
)
