/*
 * Defines the closed set of message types that other code builds and inspects, as the sealed class
 * Action and its nested subclasses; this file holds no logic of its own. Subclasses that carry
 * values are data classes, so two instances with equal properties compare equal and share a hash
 * code. Cases without values are object singletons, with one plain class as the exception. Because
 * Action is sealed, a `when` over an Action can be checked for exhaustiveness. Adding a subclass
 * therefore makes each exhaustive `when` expression fail to compile until it handles the new case.
 */
package app.store2

import android.content.SharedPreferences
import app.api.ApiClient
import app.lineup.App
import app.lineup.LineupItem
import app.lineup.AppState as LineupState
import app.lineup.MapStateData as MapState2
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

sealed class Action {

    /**
     * The tenant is required but the deep link is nullable, so this action can be built with no
     * link to open.
     */
    data class ActivateAction(
            val tenant: Tenant,
            val url: DeepLink?,
    ) : Action()
    /**
     * Bundles one tenant with its database, API client, shared preferences and stores in a single
     * value, so a receiver gets all of them together.
     */
    data class ActivatedAction(
            val tenant: Tenant,
            val database: AppDatabase,
            val api: ApiClient,
            val sharedPreferences: SharedPreferences,
            val stores: AppStores,
    ) : Action()

    /**
     * Same pairing as ActivateAction: a required menu entry plus a deep link that may be null.
     */
    data class NavigationMenuSelected(
            val menu: NavigationMenu,
            val urlLink: DeepLink?,
    ) : Action()

    /**
     * An object has exactly one instance, so both `is ResetAction` and `== ResetAction` match it.
     */
    object ResetAction : Action()

    /**
     * LikeAction and UnlikeAction have the same shape, a single Int id, and only the class tells
     * them apart, so a match must test the type rather than the field.
     */
    data class LikeAction(val id: Int) : Action()
    data class UnlikeAction(val id: Int) : Action()
    /**
     * These three wrappers name their parameter types fully qualified because, inside Action, a
     * simple name resolves to the nested class first. For example, an unqualified UserListAction
     * two lines down would mean Action.UserListAction itself, not app.store2.UserListAction.
     * Likewise, inside Action, Map means this class rather than kotlin.collections.Map.
     */
    data class Map(val mapAction: app.store2.MapAction) : Action()
    data class Reservation(val reservationAction: app.store2.ReservationAction) : Action()
    data class UserListAction(val userListAction: app.store2.UserListAction) : Action()
    data class LineupItemSelectAction(val item: LineupItem) : Action()
    data class TimetableItemSelectAction(val item: TimetableItem) : Action()
    data class SearchLineupAction(val query: String?) : Action()

    data class LoadStringsAction(val strings: LocalizableStrings) : Action()
    data class LoadColorsAction(val colors: Colors) : Action()
    data class LoadDrawablesAction(val drawables: Drawables) : Action()
    /**
     * Unlike the other Load actions, this one requires an ArrayList rather than a List, so a
     * caller holding a read-only List must first copy it, as in ArrayList(list).
     */
    data class LoadHomeAction(val homeItems: ArrayList<HomeItem>) : Action()
    data class LoadNewsItems(val newsItems: List<News>) : Action()
    data class LoadInformationAction(val information: List<Information>, val categories: List<InformationCategory>) : Action()
    data class LoadHelpAction(val helps: List<Help>, val categories: List<HelpCategory>) : Action()
    data class LoadMerchesAction(val merches: List<MerchItem>, val banners: List<Banner>) : Action()
    data class LoadNotificationsAction(val notifications: List<Notification>) : Action()
    data class LoadNoticesAction(val notices: List<Notice>) : Action()
    data class LoadAlvatoAction(val alvato: List<Congestion>) : Action()
    data class LoadQuestionnairesAction(val questionnaires: List<Questionnaire>) : Action()
    data class LoadMediaAction(val media: List<Media>) : Action()
    /**
     * LineupState and MapState2 are this file's import aliases for app.lineup.AppState and
     * app.lineup.MapStateData.
     */
    data class LoadTimetableAction(val lineup: LineupState, val timetable: Timetable) : Action()
    data class LoadMapAction(val data: MapState2) : Action()

    data class LoadReservationOrdersAction(val orders: List<ReservationOrder>): Action()
    data class WinReservationOrders(val orders: List<ReservationOrder>) : Action()
    data class LoadPassesAction(val passes: List<Pass>) : Action()
    data class LoadTicketsAction(val tickets: List<Ticket>) : Action()
    data class LoadMerchOrdersAction(val orders: List<GarviDor>) : Action()
    data class LoadCartsAction(val carts: List<Cart>) : Action()
    /**
     * Both settings are Booleans in one constructor, so a positional call with the two arguments
     * swapped still compiles; named arguments keep them straight. The property names, spelling
     * included, are also the names used by copy.
     */
    data class LoadSettingsAction(
            val isNewsNotificatoinEnabled: Boolean,
            val isMyTimetableReminderEnabled: Boolean) : Action()
    data class LoadRecommendedArtistsAction(val artists: List<Artist>) : Action()

    /**
     * A plain class rather than an object or data class, so every instance is distinct:
     * EmptyAction() == EmptyAction() is false, and callers must test it with `is`.
     */
    class EmptyAction: Action()

    /**
     * This action and RetrievedRemoteResourceAction carry the same single field, so only the class
     * distinguishes them.
     */
    data class RetrieveRemoteResource(
            val resourceType: RemoteResourceType,
    ) : Action()

    data class RetrievedRemoteResourceAction(
            val resourceType: RemoteResourceType,
    ) : Action()

    object ClearAction : Action()
    object RefreshAction : Action()

    data class CheckAppVersionAction(
            val app: App,
    ) : Action()

    data class CartUpdated(val cart: Cart) : Action()
    data class GarviDorUpdatedAction(val order: GarviDor) : Action()

    object StartAction : Action()

    data class ModifyUserAction(val user: User) : Action()
    object SignOutAction : Action()
    object SignInAction : Action()
    /**
     * Every field is nullable, so each one may be absent on its own and a receiver has to handle
     * null for any of them.
     */
    data class UpdatedUserProfileAction(
            val displayName: String?,
            val statusText: String?,
            val image: Image?,
            val identities: List<Identity>?,
            val profiles: List<UserProfile>?) : Action()
    object ReloadAction : Action()
    /**
     * Carries two User values of the same type, so passing them positionally in the wrong order
     * still compiles.
     */
    data class RetrievedUserAction(val primaryUser: User, val user: User) : Action()
    data class Registered(val user: User) : Action()
    data class SignedUpAction(val user: User) : Action()
    data class SignedInAction(val user: User) : Action()
    /**
     * The Failed and FailTo actions hold a Throwable, which does not override equals. Two such
     * actions therefore compare equal only when they hold the very same exception instance.
     */
    data class FailedToSignInAction(val error: Throwable) : Action()
    data class SignedOut(val user: User) : Action()
    data class ModifiedIdentifier(val user: User) : Action()
    data class UpdateTicketsAction(val tickets: List<Ticket>) : Action()


    object DismissAction : Action()

    data class PassCanceledAction(
            val pass: Pass,
    ) : Action()

    data class PassUpdatedAction(
            val pass: Pass,
    ) : Action()

    data class TicketUpdatedAction(
            val ticket: Ticket,
    ) : Action()

    data class PartyUpdatedAction(
            val party: Party,
    ) : Action()

    object PauseAction : Action()
    object StopAction : Action()
    object ResumeAction : Action()
    object BackAction : Action()
    object OpenAction : Action()
    object CloseAction : Action()
    /**
     * The location is nullable, so this action can also be sent with null.
     */
    data class CurrentLocation(val location: Location?) : Action()
    data class ReceiveFcmTokenAction(val fcmToken: String) : Action()
    data class ReceiveNotificationAction(val notification: Notification) : Action()
    data class OpenUrlAction(val url: DeepLink) : Action()
    object MarkNotificationsChecked : Action()
    data class FailToReceiveAppleMusicUserTokenAction(val throwable: Throwable) : Action()
    data class ReceiveAppleMusicUserToken(val userToken: String) : Action()
    data class ReceiveSpotifyAuthorizationToken(val accessToken: String, val expiresIn: Int) : Action()
    data class ReceiveSpotifyAuthorizationCode(val code: String) : Action()
    /**
     * Unlike every other property in this file, refreshToken is a var and can be reassigned after
     * construction. Since it feeds equals and hashCode, changing it on an instance held in a
     * hash-based set or map leaves that entry under its old hash.
     */
    data class RefreshSpotifyToken(var refreshToken: String) : Action()
    data class FailToReceiveSpotifyAuthorizationCode(val throwable: Throwable) : Action()
    data class ReceiveSpotifyTokenAction(val token: SpotifyToken) : Action()
    data class FailToConnectTwitterTokenAction(val error: Throwable) : Action()
    data class ConnectTwitterTokenAction(val user: User) : Action()
    data class FailToRetrieveTwitterTokenAction(val error: Throwable) : Action()
    data class RetrieveTwitterTokenAction(val token: TwitterToken) : Action()
    data class InvalidateTwitterTokenAction(val user: User) : Action()
    data class FailToInvalidateTwitterToken(val error: Throwable) : Action()
    /**
     * ConfirmAction, QuestionnaireSubmitted and CancelAction carry no data, so each is a singleton
     * with one shared instance.
     */
    object ConfirmAction : Action()
    object QuestionnaireSubmitted : Action()
    object CancelAction : Action()
}
