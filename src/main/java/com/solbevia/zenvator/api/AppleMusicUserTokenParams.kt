/*
 * Serializable one-field payload that sends a user token under the JSON key user_token.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicUserTokenParams(
    @SerialName("user_token")
    val userToken: String
)
