/*
 * Part of the run command's host (stubs/run): what a device and its services hand the running app, each asked for on the
 * command line (README "Background jobs"): taps on shown views (and the browser's way back from the Twitter stand-in's
 * page they open), Firebase's new registration token and messages (Google's servers can't be reached), the user
 * poller's next run, the alarms coming due, the boot broadcast, and a tap on the newest notification in the tray. Then
 * it prints a dialog the app shows, the tray and the alarms that are set.
 */
package stubs.run

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.store.UserStore
import com.galtatro.MainActivity
import com.google.firebase.messaging.RemoteMessage
import com.solbevia.zenvator.service.UserUpdater
import com.solbevia.zenvator.service.ZenvatorFirebaseMessagingService
import java.net.URL
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

object HostEvents {
    fun deliver(controller: ActivityController<MainActivity>, idle: (Long) -> Unit) {
        val app = controller.get().application
        // -Dtap=<text or id name>,...: the user taps the shown views with these texts or ids (or the clickable view
        // around each) in turn, in the dialog on top or the window, with a wait after each; "2x:" before one double-taps
        // its middle as a finger would (a timetable set's like)
        System.getProperty("tap")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { step ->
            val text = step.removePrefix("2x:")
            val root = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView ?: controller.get().window.decorView
            val view = find(root, text) ?: find(controller.get().window.decorView, text)
                ?: root.findViewById(app.resources.getIdentifier(text, "id", app.packageName))
                ?: throw IllegalStateException("Nothing on screen shows \"$text\"")
            println("== tap: $step")
            if (step.startsWith("2x:")) repeat(2) { tap(view) } else {
                var taker = view
                while (!taker.hasOnClickListeners() && taker.parent is View) taker = taker.parent as View
                // none around it takes clicks: a finger's tap on its middle reaches the view below it that does (a
                // card's background behind its texts)
                if (taker.hasOnClickListeners()) taker.performClick() else tap(view)
            }
            idle(2000)
            // the browser: a page the app opens there that answers with the app's callback link (the Twitter stand-in's
            // authorization page) sends the browser back to the app with it
            shadowOf(app).peekNextStartedActivity()?.data?.takeIf { it.path == "/oauth/authorize" }?.let { page ->
                shadowOf(app).nextStartedActivity
                val back = Json.parseToJsonElement(URL(page.toString()).readText()).jsonObject["callback_url"]!!.jsonPrimitive.content
                println("== browser: $page answers $back")
                controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(back)))
                idle(2000)
                // whom the server now takes the device for, and the identities that user holds
                val me = Json.parseToJsonElement(URL("${page.scheme}://${page.authority}/v1/me").openConnection()
                    .apply { setRequestProperty("Authorization", "Bearer ${UserStore.getOrCreateToken(app)}") }
                    .getInputStream().reader().readText()).jsonObject["data"]!!.jsonObject
                println("== server: GET v1/me: user ${me["id"]}, identities ${me["attributes"]!!.jsonObject["identities"]}")
            }
        }
        val messaging by lazy { Robolectric.setupService(ZenvatorFirebaseMessagingService::class.java) }
        // -Dpush.token=<token>: Firebase hands the app a new token; the user poller's next run uploads it
        System.getProperty("push.token")?.let {
            messaging.onNewToken(it)
            // Android hands a receiver registered on the application the application as its context; Robolectric hands
            // it the sender's ContextImpl, which NotificationReceiver ignores: the delivery as Android makes it
            val broadcast = shadowOf(app).broadcastIntents.last { intent -> intent.action == "NEW_FCM_TOKEN" }
            shadowOf(app).registeredReceivers.filter { receiver -> receiver.intentFilter.hasAction(broadcast.action) }
                .forEach { receiver -> receiver.broadcastReceiver.onReceive(app, broadcast) }
            idle(500)
            UserUpdater.syncUserIfNeeded()
            idle(2000)
            RunApplication.server?.state?.users?.forEach { user -> println("== server: user ${user.id}, fcm_token ${user.fcmToken}") }
        }
        // -Dpush.message=key=value,...: a message as FCM delivers it; title and body are its notification, the rest its data
        System.getProperty("push.message")?.let { message ->
            val bundle = Bundle()
            message.split(',').map { it.split('=', limit = 2) + "" }.forEach { (key, value) ->
                if (key == "title" || key == "body") bundle.putString("gcm.n.e", "1")
                bundle.putString(if (key == "title" || key == "body") "gcm.n.$key" else key, value)
            }
            messaging.onMessageReceived(RemoteMessage(bundle))
            idle(2000)
        }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // -Dalarms: the alarms that are set come due now
        if (System.getProperty("alarms") != null) alarms.scheduledAlarms.forEach { alarms.fireAlarm(it) }
        // -Dboot: the device has started
        if (System.getProperty("boot") != null) app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle(500)
        val tray = shadowOf(app.getSystemService(NotificationManager::class.java))
        // -Dtap.notification: the user taps the newest notification; a link of the app's own comes back to its running activity
        if (System.getProperty("tap.notification") != null) {
            shadowOf(app).clearNextStartedActivities()
            tray.allNotifications.lastOrNull()?.contentIntent?.send()
            idle(500)
            shadowOf(app).nextStartedActivity?.let { if (it.data?.scheme == "galtatro") controller.newIntent(it) else println("== opens ${it.data}") }
            idle(2000)
        }
        // a dialog the app shows (the update prompt) stands in its own window
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("== dialog: " + texts(it.window!!.decorView).joinToString(" | ")) }
        tray.allNotifications.forEach { println("== notification: ${it.extras.getCharSequence("android.title")}: ${it.extras.getCharSequence("android.text")}") }
        alarms.scheduledAlarms.forEach { println("== alarm at ${Date(it.triggerAtMs)}: ${it.operation?.let { pending -> shadowOf(pending).savedIntent.getStringExtra("content_text") }}") }
    }

    /** A finger's tap on the middle of [view], delivered to its window as the touch screen would. */
    private fun tap(view: View) {
        val area = Rect().also { view.getGlobalVisibleRect(it) }
        val down = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, area.exactCenterX(), area.exactCenterY(), 0))
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, area.exactCenterX(), area.exactCenterY(), 0))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
