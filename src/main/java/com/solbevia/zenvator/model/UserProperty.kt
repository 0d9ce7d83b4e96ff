/*
 * Serializable name and value pair with an optional group.
 */
package com.solbevia.zenvator.model

import kotlinx.serialization.Serializable

@Serializable
data class UserProperty(
    val name: String,
    val value: String,
    val group: String?
)
