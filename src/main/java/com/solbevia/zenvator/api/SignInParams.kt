/*
 * Serializable email and password pair, both required when decoding.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class SignInParams(
    val email: String,
    val password: String
)
