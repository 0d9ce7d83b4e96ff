/*
 * Reports the opening of a notification's link, prefixing the item id, so id 7 becomes
 * notification_7, and carrying the notification URL.
 */
package app.analytics

import com.solbevia.zenvator.model.Notification

data class NotificationUrlOpenEvent(
  var notification: Notification
) : AnalyticsEvent {
  /**
   * Name, parameters and URL are all var, so callers may overwrite them after construction.
   */
  override var name: String = "notification_url_open"

  override var parameters: Map<String, String> = mapOf(
    "item_id" to "notification_${notification.id}",
    "item_name" to notification.title,
    "content_type" to "notification"
  )

  override var url: String? = notification.url
}
