/*
 * Event names for kotlinx serialization; RESOURCE_UPDATED is encoded as resource_updated.
 */
package com.solbevia.zenvator.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NotificationEvent {
    @SerialName("resource_updated") RESOURCE_UPDATED
}
