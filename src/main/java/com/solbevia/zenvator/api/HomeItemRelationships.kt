/*
 * Optional records relationship of a home item; it defaults to null when the JSON omits it.
 */
package com.solbevia.zenvator.api

import com.solbevia.zenvator.api.Nothing
import kotlinx.serialization.Serializable

@Serializable
data class HomeItemRelationships(val records: APIResource<List<PartialResourceData>, Nothing, Nothing>? = null)
