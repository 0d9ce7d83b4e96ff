package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

/**
 * Notice attributes.
 *
 * @property priority priority for show up.
 * @property title notice title.
 * @property subtitle notice subtitle.
 * @property message notice message body.
 */
@Serializable
data class NoticeAttributes(
    val priority: Int,
    val title: String,
    val subtitle: String? = null,
    val message: String? = null
)
