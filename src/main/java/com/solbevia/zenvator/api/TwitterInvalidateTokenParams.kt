/*
 * Serializable body holding one force flag, encoded under the JSON key force.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class TwitterInvalidateTokenParams(
    val force: Boolean
)
