/*
 * Serializable body holding one identifier string, encoded under the key identifier.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class UserVerificationParams(
    val identifier: String,
)
