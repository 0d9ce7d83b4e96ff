/*
 * Serializable holder for a consumer key, token, secret and optional account details.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike id and email, screenName has no default, so callers must pass it.
 */
@Serializable
data class TwitterToken(
    @SerialName("consumer_key")
    var consumerKey: String,
    var token: String,
    var secret: String,
    var id: Int? = null,
    var email: String? = null,
    @SerialName("screen_name")
    var screenName: String?
)
