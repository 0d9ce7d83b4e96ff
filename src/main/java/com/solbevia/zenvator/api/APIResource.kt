/*
 * Generic serializable envelope: required data, plus included and meta that default to null.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class APIResource<Data, Included, Meta>(
        val data: Data,
        val included: Included? = null,
        val meta: Meta? = null
)
