/*
 * Turns a received broadcast into a notification on the "my_timetable_reminder" channel. The
 * notification shows the app name and the "content_text" extra, and tapping it opens the "url"
 * extra in a browsable view activity. Its id comes from a counter shared with
 * ZenvatorFirebaseMessagingService.
 */
package com.solbevia.zenvator.service

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import app.context.util.metaDataInt
import com.galtatro.R

class AlarmReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Both extras are required, so a broadcast missing either one posts nothing.
        val text = intent.getStringExtra("content_text") ?: return
        val link = intent.getStringExtra("url") ?: return
        val builder = NotificationCompat.Builder(context, "my_timetable_reminder").apply {
            // The small icon id is read from the manifest meta-data entry under the Firebase
            // default notification icon key.
            val defaultIconId = context.metaDataInt("com.google.firebase.messaging.default_notification_icon")
            setSmallIcon(defaultIconId)
            setContentTitle(context.getString(R.string.app_name))
            setContentText(text)
            setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
            setAutoCancel(true)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = link.toUri()
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            setContentIntent(pendingIntent)
        }
        val notification = builder.build()
        val notificationManager = NotificationManagerCompat.from(context)
        // The id is incremented before each notify, so a new reminder does not replace one already
        // shown.
        notificationManager.notify(ZenvatorFirebaseMessagingService.notificationCounter.incrementAndGet(), notification)
    }
}
