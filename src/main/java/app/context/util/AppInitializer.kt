/*
 * Starts the app's background work. Invoked with an Action, it first dispatches that action to its
 * own store, then initializes each periodic updater with the application's store and a refresh
 * interval. After that it starts the side-effect holders and the notification scheduler, and
 * requests the Firebase Cloud Messaging token, whose result goes to a DispatchingListener built on
 * the application. The updaters receive application.store, not the constructor's store. Each call
 * to invoke repeats every initialize call.
 */
package app.context.util

import app.dispatch2.DispatchingListener
import app.sideeffects.AppEffects
import app.sideeffects.AppHolder
import app.sideeffects.NotificationScheduler
import com.google.firebase.messaging.FirebaseMessaging
import com.solbevia.zenvator.ZenvatorApplication
import app.store2.Action
import com.solbevia.zenvator.service.CartUpdater
import com.solbevia.zenvator.service.GarviDorUpdater
import com.solbevia.zenvator.service.AppVersionChecker
import com.solbevia.zenvator.service.ColorUpdater
import com.solbevia.zenvator.service.AlvatoUpdater
import com.solbevia.zenvator.service.DrawableUpdater
import com.solbevia.zenvator.service.HelpUpdater
import com.solbevia.zenvator.service.HomeUpdater
import com.solbevia.zenvator.service.InformationUpdater
import com.solbevia.zenvator.service.LocalizableStringUpdater
import com.solbevia.zenvator.service.MapUpdater
import com.solbevia.zenvator.service.MediaUpdater
import com.solbevia.zenvator.service.MerchesUpdater
import com.solbevia.zenvator.service.NoticeUpdater
import com.solbevia.zenvator.service.NotificationsUpdater
import com.solbevia.zenvator.service.PassUpdater
import com.solbevia.zenvator.service.QuestionnaireSubmitter
import com.solbevia.zenvator.service.QuestionnaireUpdater
import com.solbevia.zenvator.service.ReservationOrderUpdater
import com.solbevia.zenvator.service.TicketUpdater
import com.solbevia.zenvator.service.TimetableUpdater
import com.solbevia.zenvator.service.UserUpdater

/**
 * Implementing (Action) -> Unit lets an instance be passed wherever a plain action handler is
 * expected.
 */
class AppInitializer(
        private val store: AppStore,
        private val application: ZenvatorApplication
) : (Action) -> Unit {
    override fun invoke(action: Action) {
        // The incoming action reaches the store before any updater or effect is started.
        store.dispatch(action)

        // intervals in milliseconds
        AppVersionChecker.initialize(application.store, 3600000L)
        // 10800000 ms is three hours; the string, color and drawable updaters share it, while the
        // version check above runs hourly.
        LocalizableStringUpdater.initialize(application.store, 10800000L)
        ColorUpdater.initialize(application.store, 10800000L)
        DrawableUpdater.initialize(application.store, 10800000L)
        // 3600000 ms is one hour.
        HomeUpdater.initialize(application.store, 3600000L)
        // 5400000 ms is ninety minutes, shared with the help updater.
        InformationUpdater.initialize(application.store, 5400000L)
        HelpUpdater.initialize(application.store, 5400000L)
        // 7200000 ms is two hours, also used for media below.
        MerchesUpdater.initialize(application.store, 7200000L)
        // 600000 ms is ten minutes, shared by notices, alvato, timetable and map.
        NoticeUpdater.initialize(application.store, 600000L)
        AlvatoUpdater.initialize(application.store, 600000L)
        MediaUpdater.initialize(application.store, 7200000L)
        TimetableUpdater.initialize(application.store, 600000L)
        AppEffects.initialize(application.store)
        MapUpdater.initialize(application.store, 600000L)
        // 300000 ms is five minutes; every updater below through GarviDorUpdater reuses it.
        UserUpdater.initialize(application.store, 300000L)
        // the user's tickets, passes and reservation orders, on the user's five minutes
        TicketUpdater.initialize(application.store, 300000L)
        PassUpdater.initialize(application.store, 300000L)
        ReservationOrderUpdater.initialize(application.store, 300000L)
        // the user's cart and merch orders, which the merch list and the cart ask to refresh
        CartUpdater.initialize(application.store, 300000L)
        GarviDorUpdater.initialize(application.store, 300000L)
        // 1800000 ms is thirty minutes.
        NotificationsUpdater.initialize(application.store, 1800000L)
        // Takes the app environment and the store, but no interval.
        NotificationScheduler.initialize(application.appEnv, application.store)
        // The questionnaire submitter and updater both run hourly.
        QuestionnaireSubmitter.initialize(application.store, 3600000L)
        QuestionnaireUpdater.initialize(application.store, 3600000L)
        // Like AppEffects, AppHolder is handed only the store.
        AppHolder.initialize(application.store)

        // fcm token
        FirebaseMessaging.getInstance().token.addOnCompleteListener(DispatchingListener(application))
    }
}
