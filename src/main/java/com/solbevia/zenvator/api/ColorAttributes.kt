/*
 * Holds optional color strings for default, light and dark variants; any missing key decodes to
 * null.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ColorAttributes(
    @SerialName("default") val default: String? = null,
    @SerialName("light") val light: String? = null,
    @SerialName("dark") val dark: String? = null
)
