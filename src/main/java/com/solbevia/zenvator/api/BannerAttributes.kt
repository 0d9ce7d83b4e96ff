/*
 * Serializable banner fields. When decoding, only url and the two images may be missing. Title,
 * subtitle, color_name and group have no default, so their keys must be present, even if null.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class BannerAttributes(
    val label: String,
    val title: String?,
    val subtitle: String?,
    @SerialName(value = "color_name") val colorName: String?,
    val url: String? = null,
    val priority: Int,
    val group: String?,
    val image: ImageAttribute? = null,
    @SerialName(value = "background_image")
    val backgroundImage: ImageAttribute? = null,
)
