/*
 * Serializable response carrying an optional, mutable message that defaults to null.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class APIResponse(
        var message: String? = null
)
