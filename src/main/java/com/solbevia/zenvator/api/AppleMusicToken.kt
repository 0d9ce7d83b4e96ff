/*
 * Serializable token record with snake_case JSON keys; decoding needs only the developer token and
 * expiresIn, while userToken and expiresAt default to null.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicToken(
    @SerialName("developer_token")
    var developerToken: String,
    @SerialName("user_token")
    var userToken: String? = null,
    @SerialName("expires_in")
    var expiresIn: Int,
    @SerialName("expires_at")
    var expiresAt: Long? = null
)
