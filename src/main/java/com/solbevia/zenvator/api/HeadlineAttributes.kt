/*
 * Holds a headline's optional label, title, subtitle, link and image; priority has no default, so
 * input without it fails to decode.
 */
package com.solbevia.zenvator.api

import kotlinx.serialization.Serializable

@Serializable
data class HeadlineAttributes(
    var label: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val url: String? = null,
    val priority: Int,
    val image: ImageAttribute? = null,
)
