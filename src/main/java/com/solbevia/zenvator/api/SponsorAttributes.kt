/*
 * Sponsor display data decoded with kotlinx.serialization; url may be omitted, and banner_image
 * fills bannerImage.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SponsorAttributes(
    val label: String,
    val name: String,
    val url: String? = null,
    val priority: Int,
    @SerialName("banner_image") val bannerImage: ImageAttribute
)
