/*
 * Serializable social media account value, built directly or flattened from an API record.
 */
package com.solbevia.zenvator.model

import com.solbevia.zenvator.api.SocialMediaAccountData
import kotlinx.serialization.Serializable

@Serializable
data class SocialMediaAccount(
    val id: Int,
    val label: String,
    val bannerImage: Image?,
    val url: String?
) {
    /**
     * A missing banner image stays null rather than being wrapped in Image.
     */
    constructor(data : SocialMediaAccountData) : this(
        id = data.id.toInt(),
        label = data.attributes.label,
        bannerImage = data.attributes.bannerImage?.let { Image(it) },
        url = data.attributes.url
    )
}
