/*
 * Holds the decoded fields of one social media account.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing url or banner_image keys decode to null, while label and priority must be present.
 */
@Serializable
data class SocialMediaAccountAttributes(
        val label: String,
        val url: String? = null,
        val priority: Int,

        @SerialName("banner_image")
        val bannerImage: ImageAttribute? = null
)
