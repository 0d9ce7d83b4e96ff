package com.solbevia.zenvator.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Notification data.
 *
 * @property id Notification ID
 * @property attributes Notification attributes.
 */
@Serializable
@SerialName("notification")
data class NotificationData(
    @SerialName("id")
    val id: String,
    val attributes: NotificationAttributes
)
