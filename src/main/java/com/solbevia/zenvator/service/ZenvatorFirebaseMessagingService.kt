/*
 * Handles Firebase Cloud Messaging traffic. A data message with an "event" key never shows a
 * notification; a resource_updated event calls subscribe() on the updater for the resource named
 * in "payload". Any other message becomes a notification whose tap sends an "OPEN_URL" broadcast,
 * with notificationCounter supplying both notification id and PendingIntent request code. A new
 * registration token is passed on through a "NEW_FCM_TOKEN" broadcast.
 */
package com.solbevia.zenvator.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.context.util.metaDataInt
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galtatro.R
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

class ZenvatorFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        /**
         * Only these topics become channel ids; where notification channels exist, a channel must
         * have been created (see createChannel) for notifications posted on it to show.
         */
        private val TOPICS = arrayOf("all", "news", "my_timetable_reminder")
        /**
         * Atomic because messages can be handled off the main thread; it starts at 0 in each
         * process, so the first id is 1.
         */
        val notificationCounter = AtomicInteger(0)

        /**
         * The topic doubles as the channel id; high importance and public lockscreen visibility
         * let posts appear as heads-up and on the lock screen. If no NotificationManager is
         * returned, nothing happens.
         */
        fun createChannel(context: Context, topic: String, channelName: String) {
            val channel = NotificationChannel(topic, channelName, NotificationManager.IMPORTANCE_HIGH).apply {
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                enableVibration(true)
                enableLights(true)
                setShowBadge(true)
            }

            ContextCompat.getSystemService(context, NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val event = message.data["event"]
        val payload = message.data["payload"]
        // Event messages ask the matching updater to refresh; they show no notification.
        if (event != null) {
            // Lowercasing with Locale.ROOT makes "resource_updated" match RESOURCE_UPDATED
            // regardless of device locale; unknown events fall through to the return.
            val notificationEvent = NotificationEvent.values().firstOrNull { it.name.lowercase(Locale.ROOT) == event }
            if (notificationEvent == NotificationEvent.RESOURCE_UPDATED) {
                // The payload is matched the same way, e.g. "drawable" selects DRAWABLE and calls
                // DrawableUpdater.subscribe(); a null or unmatched payload hits the else branch
                // and does nothing.
                val resourceType = RemoteResourceType.values().firstOrNull { it.name.lowercase(Locale.ROOT) == payload }
                when (resourceType) {
                    RemoteResourceType.APP -> AppVersionChecker.subscribe()
                    RemoteResourceType.TIMETABLE -> TimetableUpdater.subscribe()
                    RemoteResourceType.MAP -> MapUpdater.subscribe()
                    RemoteResourceType.HOME -> HomeUpdater.subscribe()
                    RemoteResourceType.MERCH -> MerchesUpdater.subscribe()
                    RemoteResourceType.MEDIA -> MediaUpdater.subscribe()
                    RemoteResourceType.INFORMATION -> InformationUpdater.subscribe()
                    RemoteResourceType.HELP -> HelpUpdater.subscribe()
                    RemoteResourceType.NOTIFICATION -> NotificationsUpdater.subscribe()
                    RemoteResourceType.NOTICE -> NoticeUpdater.subscribe()
                    RemoteResourceType.CONGESTION -> AlvatoUpdater.subscribe()
                    RemoteResourceType.RESERVATION_ORDER -> ReservationOrderUpdater.subscribe()
                    RemoteResourceType.TICKET -> TicketUpdater.subscribe()
                    RemoteResourceType.PASS -> PassUpdater.subscribe()
                    RemoteResourceType.STRING -> LocalizableStringUpdater.subscribe()
                    RemoteResourceType.COLOR -> ColorUpdater.subscribe()
                    RemoteResourceType.DRAWABLE -> DrawableUpdater.subscribe()
                    else -> Unit
                }
            }
            return
        }
        val topic = message.data["topic"]
        val url = message.data["url"]
        // The channel defaults to "news"; e.g. topic "all" switches it to "all", while an unlisted
        // topic keeps "news".
        val builder = NotificationCompat.Builder(applicationContext, "news").apply {
            if (topic != null && TOPICS.contains(topic)) {
                setChannelId(topic)
            }
        }
        // Using the id as the request code too gives each notification its own PendingIntent,
        // since intents differing only in extras would otherwise share one.
        val notificationId = notificationCounter.incrementAndGet()
        val intent = Intent().apply {
            putExtra("title", message.notification?.title)
            putExtra("body", message.notification?.body)
            putExtra("topic", topic)
            putExtra("url", url)
            action = "OPEN_URL"
        }
        // FLAG_IMMUTABLE stops whoever fires the PendingIntent from altering the intent's extras.
        val pendingIntent = PendingIntent.getBroadcast(applicationContext, notificationId, intent, PendingIntent.FLAG_IMMUTABLE)

        with(builder) {
            setContentIntent(pendingIntent)
            setSmallIcon(applicationContext.metaDataInt("com.google.firebase.messaging.default_notification_icon"))
            setColor(ContextCompat.getColor(applicationContext, R.color.defaultNotificationColor))
            // Falls back to the app name when the message carries no notification title.
            setContentTitle(message.notification?.title ?: getString(R.string.app_name))
            setContentText(message.notification?.body)

            // These defaults only matter where notification channels do not exist; otherwise the
            // channel's own settings apply.
            setDefaults(NotificationCompat.DEFAULT_SOUND or
                NotificationCompat.DEFAULT_VIBRATE or
                NotificationCompat.DEFAULT_LIGHTS)

            setAutoCancel(true)
        }

        val poster = NotificationManagerCompat.from(applicationContext)
        poster.notify(notificationId, builder.build())
    }

    override fun onNewToken(token: String) {
        applicationContext.sendBroadcast(Intent().apply {
            putExtra("fcm_token", token)
            action = "NEW_FCM_TOKEN"
        })
    }
}
