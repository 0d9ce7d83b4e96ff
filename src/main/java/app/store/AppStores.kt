package app.store

import android.content.SharedPreferences
import com.solbevia.zenvator.data.PassStore

class AppStores(prefix: String?, sharedPreferences: SharedPreferences
) {
    /**
     * These three are fixed for the instance. The var stores below can be replaced.
     */
    val spotStore = LocalizableStringStore(prefix)
    val groundOverlayStore = ColorStore(prefix)
    val categoryStore = DrawableStore(prefix)

    /**
     * These stores are all backed by the same SharedPreferences instance.
     */
    var mapEffect = UserStore(sharedPreferences)
    var mapAction = TicketStore(sharedPreferences)
    var reservationOrderStore = ReservationOrderStore(sharedPreferences)
    var modeStore = CartStore(sharedPreferences)
    var settingsStore = GarviDorStore(sharedPreferences)
    var passStore = PassStore(sharedPreferences)

    /**
     * These stores take the same prefix, so they share one file namespace.
     */
    var eventStore = MapStore(prefix)
    var faqStore = HomeStore(prefix)
    var ticketStore = InformationStore(prefix)
    var venueStore = HelpStore(prefix)
    var mapStore = NotificationStore(prefix)
    var noticeStore = NoticeStore(prefix)
    var floorStore = AlvatoStore(prefix)
    var questionnaireStore = QuestionnaireStore(prefix)
    var infoStore = MerchesStore(prefix)
    var newsStore = MediaStore2(prefix)

    var preferenceStore = QuestionnaireResultStore(sharedPreferences)

}
