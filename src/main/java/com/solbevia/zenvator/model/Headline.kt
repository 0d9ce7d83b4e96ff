/*
 * Turns the API's HeadlineData into a serializable headline whose text fields, image and link may
 * each be absent.
 */
package com.solbevia.zenvator.model

import com.solbevia.zenvator.api.HeadlineData
import kotlinx.serialization.Serializable

@Serializable
data class Headline(val id: Int = 0,
                    val label: String? = null,
                    val title: String?,
                    val subtitle: String?,
                    val image: Image?,
                    val url: String?) {

    /**
     * Integer.parseInt throws on a non-numeric id, and an image is wrapped only when one is
     * present.
     */
    constructor(data: HeadlineData) : this(Integer.parseInt(data.id),
            data.attributes.label,
            data.attributes.title,
            data.attributes.subtitle,
            data.attributes.image?.let { Image(it) },
            data.attributes.url)
}
