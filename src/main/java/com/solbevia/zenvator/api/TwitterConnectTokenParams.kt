/*
 * Serializable pair of token and verifier strings, mapped to the JSON keys oauth_token and
 * oauth_verifier.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwitterConnectTokenParams(
    @SerialName("oauth_token") val oauthToken: String,
    @SerialName("oauth_verifier") val oauthVerifier: String
)
