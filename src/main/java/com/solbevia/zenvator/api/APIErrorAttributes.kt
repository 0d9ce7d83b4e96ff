package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The HTTP status, a summary message and one message per error.
 */
@Serializable
data class APIErrorAttributes(
    @SerialName("status_code")
    val statusCode: Int,
    val message: String,
    val errors: List<String> = emptyList()
)
