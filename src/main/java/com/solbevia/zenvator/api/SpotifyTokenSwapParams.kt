/*
 * Serializable request body holding a single authorization code under the key code.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class SpotifyTokenSwapParams(
    val code: String,
)
