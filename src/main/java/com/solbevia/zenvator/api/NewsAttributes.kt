/*
 * Carries the fields of one news item for serialization. Only title and publishedAt are required,
 * and every other field becomes null when its key is missing.
 */
package com.solbevia.zenvator.api

import app.api.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewsAttributes(
    val title: String,
    val url: String? = null,
    val summary: String? = null,
    val content: String? = null,
    @SerialName("published_at")
    @Serializable(with = DateSerializer::class)
    val publishedAt: Date,
    val thumbnail: ImageAttribute? = null,
)
