/*
 * Carries optional default, light and dark image variants; a key missing from the input decodes to
 * null.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DrawableAttributes(
    @SerialName("default")
    val default: ImageAttribute? = null,
    @SerialName("light")
    val light: ImageAttribute? = null,
    @SerialName("dark")
    val dark: ImageAttribute? = null,
)
