/*
 * Serializable resource record: string id and type, typed attributes, relationships null when
 * absent.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class APIResourceData<Attributes, Relationships>(
        val id: String,
        val type: String,
        val attributes: Attributes,
        val relationships: Relationships? = null
)
