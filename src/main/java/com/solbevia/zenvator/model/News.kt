/*
 * Serializable news record with publishedAt encoded through DateSerializer, built either as an
 * id-only placeholder or by copying a NewsData entry's attributes.
 */
package com.solbevia.zenvator.model

import com.solbevia.zenvator.api.NewsData
import kotlinx.serialization.Serializable
import app.api.DateSerializer
import java.util.Date

@Serializable
data class News(
    val id: Int = 0,
    val title: String,
    @Serializable(with = DateSerializer::class)
    val publishedAt: Date,
    val url: String?,
    val summary: String?,
    val content: String?,
    val thumbnail: Image?
) {
    /**
     * Placeholder with an empty title, the current time and all optional fields null.
     */
    constructor(
        id: Int
    ) : this(id, "", Date(), null, null, null, null)

    constructor(
        data: NewsData
    ) : this(
        data.id.toInt(),
        data.attributes.title,
        data.attributes.publishedAt,
        data.attributes.url,
        data.attributes.summary,
        data.attributes.content,
        data.attributes.thumbnail?.let {
            // Thumbnail stays null when the API entry has none.
            Image(it)
        }
    )
}
