/*
 * Holds an OAuth token response whose expires_at stays null until computeExpiresAt turns the
 * relative expires_in into an absolute time.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.zenvator.work.Clock

@Serializable
data class SpotifyToken(
    @SerialName("access_token")
    var accessToken: String,
    @SerialName("token_type")
    var tokenType: String,
    var scope: String,
    @SerialName("expires_in")
    var expiresIn: Long,
    @SerialName("refresh_token")
    var refreshToken: String? = null,
    @SerialName("expires_at")
    var expiresAt: Long? = null
) {
    // Derives the absolute expiry time from the relative expiresIn value.
    fun computeExpiresAt(): SpotifyToken {
        // Clock.now() and expiresIn must use the same unit; for example, now 1000 plus expiresIn
        // 3600 stores 4600.
        expiresAt = Clock.now() + expiresIn
        // Returns this same mutated instance, not a copy, so calls can be chained.
        return this
    }
}
