/*
 * Carries the settings for an OAuth authorization request, serialized with the snake_case names
 * client_id, redirect_uri and show_dialog.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotifyTokenAuth(
    var url: String,
    @SerialName("client_id")
    var clientId: String,
    @SerialName("redirect_uri")
    var redirectUri: String,
    var scopes: List<String>,
    @SerialName("show_dialog")
    var showDialog: Boolean
)
