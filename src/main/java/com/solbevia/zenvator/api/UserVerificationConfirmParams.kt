/*
 * Serializable body holding one code string, encoded under the key code.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class UserVerificationConfirmParams(
    val code: String,
)
