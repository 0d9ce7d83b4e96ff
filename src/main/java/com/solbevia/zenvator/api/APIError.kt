package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

/**
 * The body of a failed API response: one error resource.
 */
@Serializable
data class APIError(
    val data: APIResourceData<APIErrorAttributes, Nothing>
)
