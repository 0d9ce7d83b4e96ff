/*
 * Manages Firebase Cloud Messaging topic subscriptions per tenant and registers AlarmManager
 * reminders for timetable items. Every topic name is built by topicName from the raw topic, the
 * tenant prefix and environment, so initialize should set environment before any subscribe or
 * unsubscribe call. updateTimetableReminders first cancels the alarms recorded in preferences by
 * its previous run. It then rebuilds items from each tenant's database, sets one alarm per
 * upcoming item, and saves the new page URLs so the next run can cancel them.
 */
package app.sideeffects

import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.Artist
import com.solbevia.zenvator.model.FestivalDate
import com.solbevia.zenvator.model.Stage
import com.solbevia.zenvator.model.Tenant
import com.solbevia.zenvator.model.TimetableItem
import app.logging.Logger
import app.redux.Subscription
import app.context.util.AppStore
import app.context.util.store as appComponentHolder

object NotificationScheduler {

    /**
     * Under production, topic names carry no environment prefix.
     */
    var environment = "production"

    var currentStore: AppStore? = null

    var subscription: Subscription? = null

    /**
     * Topic names get the environment prefix from now on, and tenant (de)activations reach
     * TopicSubscriptionHandler; calling it again replaces the earlier subscription.
     */
    fun initialize(environment: String, store: AppStore) {
        this.environment = environment
        currentStore = store
        subscription?.dispose()
        subscription = store.subscribe(TopicSubscriptionHandler::handleEvent)
    }

    fun messaging(): FirebaseMessaging {
        return FirebaseMessaging.getInstance()
    }

    fun isNewsNotificationEnabled(context: Context): Boolean {
        val preferences = preferences(context)
        // An unset key reads as false; true is returned when the preferences can't be found at
        // all.
        return preferences?.getBoolean("is_news_notification_enabled", false) ?: true
    }

    fun preferences(context: Context): SharedPreferences? {
        // Always the primary tenant's preferences, whichever tenant a caller is dealing with; null
        // whenever any link in the chain is null.
        return context.appComponentHolder?.state?.primaryTenant?.getPreferences(context)
    }

    fun subscribeTopic(topicName: String, tenant: Tenant) {
        val topicName = this.topicName(topicName, tenant.prefix)
        messaging().subscribeToTopic(topicName)
        Logger.log("Subscribe to topic: $topicName")
    }

    /**
     * The all topic is always subscribed; news follows the preference and is unsubscribed when it
     * is off, so an earlier news subscription is dropped.
     */
    fun subscribeTenantTopics(context: Context, tenant: Tenant) {
        subscribeTopic("all", tenant)
        if (isNewsNotificationEnabled(context)) {
            subscribeTopic("news", tenant)
        } else {
            unsubscribeTopic("news", tenant)
        }
    }

    /**
     * Example: raw news, prefix abc and environment staging give staging-abc-news; in production
     * with a null prefix the result is just news.
     */
    fun topicName(rawTopicName: String, tenantPrefix: String?): String {
        var topicName = rawTopicName
        tenantPrefix?.let {
            topicName = it + "-" + topicName
        }
        return if (environment != "production") {
            "$environment-$topicName"
        } else {
            topicName
        }
    }

    fun unsubscribeTopic(topicName: String, tenant: Tenant) {
        val topicName = this.topicName(topicName, tenant.prefix)
        messaging().unsubscribeFromTopic(topicName)
        Logger.log("Unsubscribe to topic: $topicName")
    }

    fun updateTimetableReminders(context: Context, enabled: Boolean) {
        // The enabled flag is only stored here; the alarms below are rebuilt whatever its value.
        preferences(context)?.edit()?.putBoolean("is_my_timetable_reminder_enabled", enabled)?.apply()
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Rebuilds an intent for each URL saved by the last run and cancels it, so earlier
        // reminders don't stay registered next to the new ones.
        preferences(context)?.getStringSet("my_timetable_reminder_urls", emptySet())?.forEach {
            val pendingIntent = TimetableItem.createAlarmIntent(context, "", it)
            pendingIntent.cancel()
            alarmManager.cancel(pendingIntent)
        }
        val pageUrls = mutableListOf<String>()
        // Without a store no tenants are read, and the saved URL set is replaced with an empty
        // one.
        val tenants = currentStore?.state?.tenants.orEmpty()
        tenants.forEach { tenant ->
            val db = AppDatabase.build(context, tenant.preferencesName)
            val stages = db.stageDao().getAll().map { Stage(it) }
            val festivalDates = db.festivalDateDao().getAll().map { FestivalDate(it) }
            val artists = db.artistDao().getAll().map { Artist(it) }
            // Items whose artist, festival date or stage isn't in the same tenant database are
            // dropped.
            val filteredTimetableItems = db.timetableItemDao().getAll(true).mapNotNull { ti ->
                val artist = artists.firstOrNull { a ->  a.id == ti.artistId }
                val festivalDate = festivalDates.firstOrNull { fd -> fd.id == ti.festivalDateId }
                val stage = stages.firstOrNull { s -> s.id == ti.stageId }
                if (artist == null || festivalDate == null || stage == null) {
                    return@mapNotNull null
                }
                TimetableItem(ti, artist, stage, festivalDate, context)
            }.filter {
                // Minutes before start; 15 when the application isn't a ZenvatorApplication.
                val retryCount = (context.applicationContext as? ZenvatorApplication)?.retryCount ?: 15
                // Keep only items whose reminder time has not passed yet
                val startAt = it.startAt ?: return@filter false
                // Kept while now is at or before the reminder time. Example: with retryCount 15 an
                // item starting at 20:00 has its reminder at 19:45, so the difference is at most 0
                // until 19:45 and the item is kept.
                when (System.currentTimeMillis() - (startAt.time - retryCount * 60 * 1000)) {
                    in Long.MIN_VALUE..0 -> true
                    else -> false
                }
            }
            Logger.log("Register my timetable reminders ${tenant.name} ${filteredTimetableItems.count()} items")
            filteredTimetableItems.forEach {
                Logger.log("Register my timetable reminder ${it.artist.name} at ${it.computeAlarmTimeMillis(context)}")
                val retryCount = (context.applicationContext as? ZenvatorApplication)?.retryCount ?: 15
                // Wakes the device at computeAlarmTimeMillis; the text is the reminder string
                // formatted with the artist name and retryCount.
                alarmManager.set(AlarmManager.RTC_WAKEUP, it.computeAlarmTimeMillis(context),
                        TimetableItem.createAlarmIntent(context,
                                String.format(context.getString(R.string.my_timetable_reminder_text),
                                        it.artist.name, retryCount), it.buildPageUrl(context, tenant)))
                pageUrls += it.buildPageUrl(context, tenant)
            }
        }
        // Overwrites the saved set, so the next run cancels only the alarms registered in this
        // run.
        preferences(context)?.edit()
                ?.putStringSet("my_timetable_reminder_urls", pageUrls.toSet())
                ?.apply()
    }
}
