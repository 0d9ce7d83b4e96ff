/*
 * Holds the whole app's state in one data class: tenant and user identity, access handles
 * (database, API client, preferences, stores), theme resources, domain lists, per-screen state
 * objects, notification counters, update flags and third-party tokens. Most properties are var, so
 * the holder can be updated in place by reassigning fields. The val properties such as tenants,
 * strings, colors, drawables, information and help cannot be reassigned after construction. Even
 * so, remoteResourceStates is a HashMap and notifications is a MutableList, so their contents can
 * still change.
 */
package app.store2

import android.content.Context
import android.content.SharedPreferences
import app.api.ApiClient
import app.lineup.HelpState
import app.lineup.InformationState
import app.lineup.AppState as LineupState
import app.lineup.MapState
import app.lineup.Timetable
import app.store.AppStores
import com.solbevia.zenvator.api.SpotifyToken
import com.solbevia.zenvator.api.TwitterToken
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.Artist
import com.solbevia.zenvator.model.Banner
import com.solbevia.zenvator.model.Cart
import com.solbevia.zenvator.model.Colors
import com.solbevia.zenvator.model.Congestion
import com.solbevia.zenvator.model.Drawables
import com.solbevia.zenvator.model.Home
import com.solbevia.zenvator.model.LocalizableStrings
import com.solbevia.zenvator.model.Media
import com.solbevia.zenvator.model.Menu
import com.solbevia.zenvator.model.MerchItem
import com.solbevia.zenvator.model.GarviDor
import com.solbevia.zenvator.model.Notice
import com.solbevia.zenvator.model.Notification
import com.solbevia.zenvator.model.Pass
import com.solbevia.zenvator.model.Questionnaire
import com.solbevia.zenvator.model.ReservationOrder
import com.solbevia.zenvator.model.Tenant
import com.solbevia.zenvator.model.Ticket
import com.solbevia.zenvator.model.UpdateState
import com.solbevia.zenvator.model.User
import com.solbevia.zenvator.service.RemoteResourceType
import com.solbevia.zenvator.service.RetrievalState
import java.util.HashMap

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including context,
 * database and api. copy() is shallow, so a copy shares the same map, list and state objects with
 * the original, and mutating one is visible through the other. primaryTenant and primaryUser are
 * fixed once set. Only tenant and user, the current selections, can be reassigned.
 */
data class AppState(
    val context: Context,

    val primaryTenant: Tenant,
    var tenant: Tenant,
    val tenants: List<Tenant>,
    var database: AppDatabase?,

    var api: ApiClient?,
    var sharedPreferences: SharedPreferences,
    var stores: AppStores,

    var menu: Menu,
    val strings: LocalizableStrings,
    val colors: Colors,
    val drawables: Drawables,

    var primaryUser: User,
    var user: User,
    var userList: UserListState,

    var media: List<Media>,

    var merches: List<MerchItem>,
    var merchBanners: List<Banner>,

    var carts: List<Cart>,
    var merchOrders: List<GarviDor>,

    var tickets: List<Ticket>,
    var reservationOrders: List<ReservationOrder>,

    var passes: List<Pass>,

    var home: Home,
    val information: InformationState,
    val help: HelpState,
    var lineup: LineupState,
    var timetable: Timetable,
    var map: MapState,
    var reservation: ReservationState,

    var notifications: MutableList<Notification>,
    var notices: List<Notice>,
    var alvato: List<Congestion>,
    var questionnaires: List<Questionnaire>,
    var recommendedArtists: List<Artist>,
    val remoteResourceStates: HashMap<RemoteResourceType, RetrievalState>,

    var unreadNotificationCount: Int,

    var myTimetableUpdateState: UpdateState,
    var userUpdateState: UpdateState,

    var isMyTimetableReminderEnabled: Boolean,
    var isNewsNotificationEnabled: Boolean,

    var spotifyToken: SpotifyToken?,
    var twitterToken: TwitterToken?
)
