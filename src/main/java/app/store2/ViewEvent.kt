/*
 * Defines a closed set of view events. Objects stand for signals that carry no data, data classes
 * carry a payload, and two plain classes sit in between. Because the hierarchy is sealed, a `when`
 * expression over a ViewEvent must name every subtype or have an else branch, so adding a subtype
 * forces each such `when` to be updated.
 */
package app.store2

import app.lineup.App
import app.lineup.LineupItem
import com.solbevia.zenvator.api.AppleMusicToken
import com.solbevia.zenvator.api.SpotifyToken
import com.solbevia.zenvator.api.TwitterToken
import com.solbevia.zenvator.model.Cart
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.Location
import com.solbevia.zenvator.model.GarviDor
import com.solbevia.zenvator.model.NavigationMenu
import com.solbevia.zenvator.model.Party
import com.solbevia.zenvator.model.ReservationOrder
import com.solbevia.zenvator.model.Tenant
import com.solbevia.zenvator.model.Ticket
import com.solbevia.zenvator.model.TimetableItem
import com.solbevia.zenvator.service.RemoteResourceType

sealed class ViewEvent {
    data class Activate(val tenant: Tenant) : ViewEvent()
    data class Activated(val tenant: Tenant) : ViewEvent()
    data class ActivatedCompletely(val tenant: Tenant) : ViewEvent()
    data class Deactivated(val tenant: Tenant) : ViewEvent()
    /**
     * urlLink is nullable, so a menu change can arrive with no link attached.
     */
    data class NavigationMenuChanged(
        val menu: NavigationMenu,
        val urlLink: DeepLink?
    ) : ViewEvent()
    object Refresh : ViewEvent()

    /**
     * These wrap each screen's effect value so that screen-specific events can travel in the same
     * ViewEvent stream.
     */
    data class Timetable(val timetable: LikeEffect) : ViewEvent()
    data class Lineup(val lineup: SideEffect) : ViewEvent()
    /**
     * Inside ViewEvent the simple name Map means this nested class, not kotlin.collections.Map, so
     * code in this scope that needs the standard map type must qualify it.
     */
    data class Map(val map: MapEffect) : ViewEvent()
    data class Reservation(val reservation: ReservationEffect) : ViewEvent()
    data class UserList(val userList: UserListEffect) : ViewEvent()

    data class OpenArtistDetailForLineup(val item: LineupItem) : ViewEvent()
    data class OpenArtistDetailForTimetable(val item: TimetableItem) : ViewEvent()

    object Logout : ViewEvent()
    object Back : ViewEvent()
    object Login : ViewEvent()
    object Start : ViewEvent()
    object Retry : ViewEvent()
    object Dismiss : ViewEvent()
    object Skip : ViewEvent()
    object Close : ViewEvent()
    object Pause : ViewEvent()
    object Resume : ViewEvent()
    data class ReservationOrderWon(val orders: List<ReservationOrder>) : ViewEvent()
    /**
     * Idle and Reset are plain classes rather than objects. Each construction makes a new instance
     * with identity equality, so two Idle events never compare equal, whereas each object event
     * has exactly one instance.
     */
    class Idle : ViewEvent()
    class Reset : ViewEvent()
    data class CartUpdated(val cart: Cart) : ViewEvent()
    data class GarviDorUpdated(val order: GarviDor) : ViewEvent()
    object Search : ViewEvent()
    object Sync : ViewEvent()
    object Reload : ViewEvent()
    object Stop : ViewEvent()
    object Share : ViewEvent()
    object Open : ViewEvent()
    object Clear : ViewEvent()
    data class TicketUpdated(val ticket: Ticket) : ViewEvent()
    data class PartyUpdated(val party: Party) : ViewEvent()
    object Next : ViewEvent()
    object Previous : ViewEvent()
    object Hide : ViewEvent()
    object Show : ViewEvent()
    object Select : ViewEvent()
    object Done : ViewEvent()
    /**
     * location is nullable, so handlers must cover the case where no current location is known.
     */
    data class CurrentLocationChanged(val location: Location?) : ViewEvent()
    data class CheckAppVersion(val app: App) : ViewEvent()

    object Confirm : ViewEvent()
    object Cancel : ViewEvent()
    object Submit : ViewEvent()
    object Accept : ViewEvent()
    object Reject : ViewEvent()
    object Continue : ViewEvent()
    /**
     * Data class equality delegates to the held Throwable. Throwable's equals is identity-based
     * unless a subclass overrides it, so two such events usually match only when they share the
     * same exception instance.
     */
    data class FailedToSignIn(val error: Throwable) : ViewEvent()

    object Enable : ViewEvent()
    data class OpenUrl(val url: DeepLink) : ViewEvent()

    object Disable : ViewEvent()
    data class FailedToRetrieveAppleMusicToken(val throwable: Throwable) : ViewEvent()
    data class ReceivedAppMusicToken(val token: AppleMusicToken) : ViewEvent()
    data class FailedToRetrieveSpotifyToken(val throwable: Throwable) : ViewEvent()
    data class ReceivedSpotifyToken(val token: SpotifyToken) : ViewEvent()
    data class FailedToConnectTwitterToken(val throwable: Throwable) : ViewEvent()
    object Connect : ViewEvent()
    data class FailedToRetrieveTwitterToken(val throwable: Throwable) : ViewEvent()
    data class RetrievedTwitterToken(val token: TwitterToken) : ViewEvent()
    data class FailedToInvalidateTwitterToken(val throwable: Throwable) : ViewEvent()
    object Disconnect : ViewEvent()
    object Subscribe : ViewEvent()
    object Unsubscribe : ViewEvent()

    /**
     * Names which kind of remote resource to retrieve; equality follows the resourceType value.
     */
    data class RetrieveRemoteResource(val resourceType: RemoteResourceType) : ViewEvent()
}
