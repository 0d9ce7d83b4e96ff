/*
 * Serializable token, secret and authorize URL, with the URL mapped to the JSON key authorize_url.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwitterRequestToken(
    @SerialName("authorize_url") val authorizeUrl: String,
    val token: String,
    val secret: String
)
