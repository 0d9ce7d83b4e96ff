package com.solbevia.zenvator.api

import app.api.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Notification attributes.
 *
 * @property title Notification title.
 * @property body Notification body.
 * @property topic Notification topic.
 * @property publishedAt published at.
 * @property url link url.
 * @property image image.
 */
@Serializable
data class NotificationAttributes(
    val title: String,
    val body: String? = null,
    val topic: String,
    @Serializable(with = DateSerializer::class)
    @SerialName("published_at")
    val publishedAt: Date,
    val url: String? = null,
    val image: ImageAttribute? = null
)
