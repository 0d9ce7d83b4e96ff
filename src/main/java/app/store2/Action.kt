package app.store2

import android.content.SharedPreferences
import app.api.ApiClient
import app.lineup.App
import app.lineup.LineupItem
import app.lineup.AppState as LineupState
import app.lineup.MapState2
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
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.Drawables
import com.solbevia.zenvator.model.Help
import com.solbevia.zenvator.model.HelpCategory
import com.solbevia.zenvator.model.HomeItem
import com.solbevia.zenvator.model.Identity
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.Information
import com.solbevia.zenvator.model.InformationCategory
import com.solbevia.zenvator.model.LocalizableStrings
import com.solbevia.zenvator.model.Location
import com.solbevia.zenvator.model.Media
import com.solbevia.zenvator.model.MerchItem
import com.solbevia.zenvator.model.GarviDor
import com.solbevia.zenvator.model.NavigationMenu
import com.solbevia.zenvator.model.News
import com.solbevia.zenvator.model.Notice
import com.solbevia.zenvator.model.Notification
import com.solbevia.zenvator.model.Party
import com.solbevia.zenvator.model.Pass
import com.solbevia.zenvator.model.Questionnaire
import com.solbevia.zenvator.model.ReservationOrder
import com.solbevia.zenvator.model.Tenant
import com.solbevia.zenvator.model.Ticket
import com.solbevia.zenvator.model.TimetableItem
import com.solbevia.zenvator.model.User
import com.solbevia.zenvator.model.UserProfile
import com.solbevia.zenvator.service.RemoteResourceType

/**
 * Sealed, so every subtype is declared in this file. A `when` expression over Action must list
 * each subtype or have an else branch, so adding a subtype here stops such a `when` without else
 * from compiling.
 */
sealed class Action {

    data class Activate(
            val tenant: Tenant,
            val url: DeepLink?,
    ) : Action()
    /**
     * Carries the database, API client, preferences and stores alongside the tenant. As a data
     * class it compares all five fields with their own equals, so equality depends on those
     * instances and not on the tenant alone.
     */
    data class Activated(
            val tenant: Tenant,
            val database: AppDatabase,
            val api: ApiClient,
            val sharedPreferences: SharedPreferences,
            val stores: AppStores,
    ) : Action()

    data class NavigationMenuSelected(
            val menu: NavigationMenu,
            val urlLink: DeepLink?,
    ) : Action()

    /**
     * Each object action is a single shared instance with no data. Match it with `is` or ==.
     */
    object ResetAction : Action()

    data class Like(val id: Int) : Action()
    data class Unlike(val id: Int) : Action()
    /**
     * Inside this class the simple name Map resolves to this subtype, not kotlin.collections.Map,
     * so using the collection type anywhere within Action needs its qualified name.
     */
    data class Map(val mapAction: app.store2.MapAction) : Action()
    data class Reservation(val reservationAction: app.store2.ReservationAction) : Action()
    data class UserList(val userListAction: app.store2.UserListAction) : Action()
    data class LineupItemSelect(val item: LineupItem) : Action()
    data class TimetableItemSelect(val item: TimetableItem) : Action()
    data class SearchLineup(val query: String?) : Action()

    data class LoadStrings(val strings: LocalizableStrings) : Action()
    data class LoadColors(val colors: Colors) : Action()
    data class LoadDrawables(val drawables: Drawables) : Action()
    /**
     * Takes ArrayList rather than List, unlike the other Load actions, so a read-only List has to
     * be copied into an ArrayList before this is built.
     */
    data class LoadHome(val homeItems: ArrayList<HomeItem>) : Action()
    data class LoadNewsItems(val newsItems: List<News>) : Action()
    data class LoadInformation(val information: List<Information>, val categories: List<InformationCategory>) : Action()
    data class LoadHelp(val helps: List<Help>, val categories: List<HelpCategory>) : Action()
    data class LoadMerches(val merches: List<MerchItem>, val banners: List<Banner>) : Action()
    data class LoadNotifications(val notifications: List<Notification>) : Action()
    data class LoadNotices(val notices: List<Notice>) : Action()
    data class LoadAlvato(val alvato: List<Congestion>) : Action()
    data class LoadQuestionnaires(val questionnaires: List<Questionnaire>) : Action()
    data class LoadMedia(val media: List<Media>) : Action()
    data class LoadTimetable(val lineup: LineupState, val timetable: Timetable) : Action()
    data class LoadMap(val data: MapState2) : Action()

    data class LoadReservationOrders(val orders: List<ReservationOrder>): Action()
    data class WinReservationOrders(val orders: List<ReservationOrder>) : Action()
    data class LoadPasses(val passes: List<Pass>) : Action()
    data class LoadTickets(val tickets: List<Ticket>) : Action()
    data class LoadMerchOrders(val orders: List<GarviDor>) : Action()
    data class LoadCarts(val carts: List<Cart>) : Action()
    data class LoadSettings(
            val isNewsNotificatoinEnabled: Boolean,
            val isMyTimetableReminderEnabled: Boolean) : Action()
    data class LoadRecommendedArtists(val artists: List<Artist>) : Action()

    /**
     * A plain class, unlike the objects and data classes around it. Equality is by instance, so
     * two EmptyAction() values are never equal, and there is no generated toString or copy.
     */
    class EmptyAction: Action()

    data class RetrieveRemoteResource(
            val resourceType: RemoteResourceType,
    ) : Action()

    data class RetrievedRemoteResource(
            val resourceType: RemoteResourceType,
    ) : Action()

    object ClearAction : Action()
    object RefreshAction : Action()

    data class CheckAppVersion(
            val app: App,
    ) : Action()

    data class CartUpdated(val cart: Cart) : Action()
    data class GarviDorUpdated(val order: GarviDor) : Action()

    object StartAction : Action()

    data class ModifyUser(val user: User) : Action()
    object SignOutAction : Action()
    object SignInAction : Action()
    data class UpdatedUserProfile(
            val displayName: String?,
            val statusText: String?,
            val image: Image?,
            val identities: List<Identity>?,
            val profiles: List<UserProfile>?) : Action()
    object ReloadAction : Action()
    data class RetrievedUser(val primaryUser: User, val user: User) : Action()
    data class Registered(val user: User) : Action()
    data class SignedUp(val user: User) : Action()
    data class SignedIn(val user: User) : Action()
    /**
     * Throwable itself does not override equals, so unless the exception type does, two
     * FailedToSignIn values are equal only when they hold the same exception instance. The other
     * actions carrying a Throwable compare the same way.
     */
    data class FailedToSignIn(val error: Throwable) : Action()
    data class SignedOut(val user: User) : Action()
    data class ModifiedIdentifier(val user: User) : Action()
    data class UpdateTickets(val tickets: List<Ticket>) : Action()


    object DismissAction : Action()

    data class PassCanceled(
            val pass: Pass,
    ) : Action()

    data class PassUpdated(
            val pass: Pass,
    ) : Action()

    data class TicketUpdated(
            val ticket: Ticket,
    ) : Action()

    data class PartyUpdated(
            val party: Party,
    ) : Action()

    object PauseAction : Action()
    object StopAction : Action()
    object ResumeAction : Action()
    object BackAction : Action()
    object OpenAction : Action()
    object CloseAction : Action()
    data class CurrentLocation(val location: Location?) : Action()
    data class ReceiveFcmToken(val fcmToken: String) : Action()
    data class ReceiveNotification(val notification: Notification) : Action()
    data class OpenUrl(val url: DeepLink) : Action()
    object RetryAction : Action()
    data class FailToReceiveAppleMusicUserToken(val throwable: Throwable) : Action()
    data class ReceiveAppleMusicUserToken(val userToken: String) : Action()
    data class ReceiveSpotifyAuthorizationToken(val accessToken: String, val expiresIn: Int) : Action()
    data class ReceiveSpotifyAuthorizationCode(val code: String) : Action()
    data class RefreshSpotifyToken(var refreshToken: String) : Action()
    data class FailToReceiveSpotifyAuthorizationCode(val throwable: Throwable) : Action()
    data class ReceiveSpotifyToken(val token: SpotifyToken) : Action()
    data class FailToConnectTwitterToken(val error: Throwable) : Action()
    data class ConnectTwitterToken(val user: User) : Action()
    data class FailToRetrieveTwitterToken(val error: Throwable) : Action()
    data class RetrieveTwitterToken(val token: TwitterToken) : Action()
    data class InvalidateTwitterToken(val user: User) : Action()
    data class FailToInvalidateTwitterToken(val error: Throwable) : Action()
    object ConfirmAction : Action()
    object CancelAction : Action()
}
