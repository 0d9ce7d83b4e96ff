/*
 * Serializable special news item, built directly or flattened from an API record's id and
 * attributes; most fields have defaults, so input that omits them still decodes.
 */
package com.solbevia.zenvator.model

import com.solbevia.zenvator.api.SpecialNewsData
import kotlinx.serialization.Serializable
import app.api.DateSerializer
import java.util.Date

@Serializable
data class SpecialNews(
    val id: Int = 0,
    val title: String,
    val url: String?,
    val content: String? = null,
    @Serializable(with = DateSerializer::class)
    val updatedAt: Date? = null,
    val thumbnail: Image? = null
) {
    /**
     * A null thumbnail stays null, and updatedAt is passed through unchanged.
     */
    constructor(data: SpecialNewsData) : this(
        id = data.id.toInt(),
        title = data.attributes.title,
        url = data.attributes.url,
        content = data.attributes.content,
        updatedAt = data.attributes.updatedAt,
        thumbnail = data.attributes.thumbnail?.let { Image(it) }
    )
}
