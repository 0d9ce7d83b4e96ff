/*
 * Turns broadcasts into store actions. NEW_FCM_TOKEN dispatches the new token. OPEN_URL dispatches
 * the received notification, then an action that opens its URL.
 */
package app.context.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.context.util.parseUrl
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.Notification
import app.store2.Action

open class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Acts only when the context is the ZenvatorApplication itself, whose store it dispatches
        // to; any other context, and an unknown or null action, does nothing.
        if (context is ZenvatorApplication) {
            when (intent?.action) {
                "NEW_FCM_TOKEN" -> {
                    // A missing fcm_token extra dispatches nothing.
                    intent.getStringExtra("fcm_token")?.let { newToken ->
                        context.store.dispatch(Action.ReceiveFcmTokenAction(newToken))
                    }
                }
                "OPEN_URL" -> {
                    // A null from Notification.fromIntent drops the broadcast. The URL falls back
                    // to the app's notifications URI when the notification has none or parseUrl
                    // yields null, and the link is opened with the BROWSER opener.
                    Notification.fromIntent(intent)?.let { notification ->
                        context.store.dispatch(Action.ReceiveNotificationAction(notification))
                        (notification.url?.parseUrl() ?: context.appUri("notifications"))?.let { uri ->
                            context.store.dispatch(Action.OpenUrlAction(DeepLink(uri.toString(), DeepLink.DeepLinkOpener.BROWSER)))
                        }
                    }
                }
            }
        }
    }
}
