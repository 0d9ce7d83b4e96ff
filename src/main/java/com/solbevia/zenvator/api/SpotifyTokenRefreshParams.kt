/*
 * Serializable request body carrying one refresh token under the JSON key refresh_token.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotifyTokenRefreshParams(
    @SerialName("refresh_token") val refreshToken: String,
)
