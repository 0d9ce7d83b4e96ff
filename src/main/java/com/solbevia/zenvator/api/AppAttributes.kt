/*
 * Serializable pair of a name and a version string, both required when decoding.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class AppAttributes(
    val name: String,
    val version: String,
)
