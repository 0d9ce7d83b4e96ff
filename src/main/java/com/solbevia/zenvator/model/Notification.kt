/*
 * Models a notification that can be built in two ways: from an API response, or from Intent
 * extras. The API path copies each record's attributes field by field. The Intent path requires a
 * title and stamps the current time.
 */
package com.solbevia.zenvator.model

import android.content.Intent
import app.api.DateSerializer
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.NotificationData
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class Notification(
    val id: Int = 0,
    val title: String,
    val body: String?,
    @Serializable(with = DateSerializer::class)
    val publishedAt: Date,
    val url: String?,
    val image: Image?
) {
    companion object {
        /**
         * Maps each NotificationData entry to one Notification. The image is wrapped in Image only
         * when the attribute is non-null, so a missing image stays null.
         */
        fun toNotifications(response: APIResource<List<NotificationData>, Nothing, APIResourceMeta>) =
            response.data.map {
                Notification(
                    id = it.id.toInt(),
                    title = it.attributes.title,
                    body = it.attributes.body,
                    publishedAt = it.attributes.publishedAt,
                    url = it.attributes.url,
                    image = it.attributes.image?.let { Image(it) }
                )
            }

        fun fromIntent(intent: Intent?): Notification? {
            // A null intent or a missing "title" extra makes the method return null instead of a
            // Notification.
            val title = intent?.getStringExtra("title") ?: return null
            // The id keeps its default of 0, publishedAt is the moment this runs, and image is
            // always null on this path.
            return Notification(
                title = title,
                body = intent?.getStringExtra("body"),
                publishedAt = Date(),
                url = intent?.getStringExtra("url"),
                image = null
            )
        }
    }
}
