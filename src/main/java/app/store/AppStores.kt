/*
 * Collects the app's stores in one holder built from a nullable prefix and a SharedPreferences
 * instance. Each store is created once, when AppStores is constructed, and every store of a kind
 * gets the same argument, so all of them share one prefix or one preferences instance.
 */
package app.store

import android.content.SharedPreferences
import com.solbevia.zenvator.data.PassStore

class AppStores(prefix: String?, sharedPreferences: SharedPreferences
) {
    /**
     * These three are val and stay fixed for the holder's lifetime; the stores below are var, so
     * callers can replace one after construction.
     */
    val localizableStrings = LocalizableStringStore(prefix)
    val colors = ColorStore(prefix)
    val drawables = DrawableStore(prefix)

    var userStore = UserStore(sharedPreferences)
    var ticketStore = TicketStore(sharedPreferences)
    var reservationOrderStore = ReservationOrderStore(sharedPreferences)
    var cartStore = CartStore(sharedPreferences)
    var garviDorStore = GarviDorStore(sharedPreferences)
    var passStore = PassStore(sharedPreferences)

    var map = MapStore(prefix)
    var home = HomeStore(prefix)
    var information = InformationStore(prefix)
    var helps = HelpStore(prefix)
    var notifications = NotificationStore(prefix)
    var noticeStore = NoticeStore(prefix)
    var alvato = AlvatoStore(prefix)
    var questionnaireStore = QuestionnaireStore(prefix)
    var merchStore = MerchesStore(prefix)
    var mediaStore = MediaStore(prefix)

    /**
     * preferenceStore holds a QuestionnaireResultStore backed by the shared preferences, not by
     * the prefix.
     */
    var preferenceStore = QuestionnaireResultStore(sharedPreferences)

}
