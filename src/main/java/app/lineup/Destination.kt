/*
 * Defines a closed set of target values: cases that need no parameters are singleton objects, and
 * cases that carry parameters are data classes, so two instances are equal when their fields
 * match. Because the class is sealed, a `when` over Destination can cover every case without an
 * else branch. The companion's parseId turns a text id, with or without one leading slash, into an
 * Int for the id-carrying cases.
 */
package app.lineup

import android.net.Uri
import com.solbevia.zenvator.api.TwitterLoginCallbackAction
import com.solbevia.zenvator.model.Location
import com.solbevia.zenvator.model.TimetablePage

sealed class Destination {
    object Close : Destination()
    object Refresh : Destination()

    /**
     * Every field is nullable, so a Lineup can name any subset of date, section and artist,
     * including none.
     */
    data class Lineup(
        val festivalDateId: Int?,
        val section: String?,
        val artistId: Int?
    ) : Destination()

    data class Timetable(
        val festivalDateId: Int?,
        val page: TimetablePage?
    ) : Destination()

    data class Map(
        val location: Location?,
        val groundOverlayId: Int?
    ) : Destination()

    data class TimetableItem(
        val id: Int,
        val page: TimetablePage?
    ) : Destination()

    data class Artist(val id: Int) : Destination()
    data class Spot(val id: Int) : Destination()
    data class SpotCategory(val id: Int) : Destination()

    object Search : Destination()

    object Top : Destination()


    data class News(val id: Int) : Destination()

    object Notice2 : Destination()

    object Settings : Destination()

    data class Merch(val id: Int) : Destination()

    object Favorites : Destination()

    object Profile : Destination()

    object Login : Destination()
    object Logout : Destination()
    object Menu2 : Destination()
    object Info : Destination()
    object Faq : Destination()
    data class Help(val name: String) : Destination()

    object Reset : Destination()
    object Feed : Destination()

    /**
     * Unlike the other id-carrying cases, id here has type Timetable2, not Int.
     */
    data class UserList(val id: Timetable2) : Destination()

    object Tickets : Destination()

    object Gallery : Destination()

    object Sponsors : Destination()

    object Program : Destination()

    object Wallet : Destination()

    /**
     * This nested TicketTransfer is a different type from the top-level TicketTransfer data class
     * in the same package; inside Destination the bare name refers to this one.
     */
    data class TicketTransfer(val id: Int, val code: String?) : Destination()

    data class PartyInvitation(val id: Int, val code: String?) : Destination()

    data class UserVerification(val id: Int, val code: String?) : Destination()

    object Welcome : Destination()

    data class Questionnaire(val id: Int) : Destination()

    /**
     * Unlike Questionnaire, the id is nullable, so this case can be built with no id.
     */
    data class MedicalQuestionnaire(val id: Int?) : Destination()

    object Survey : Destination()

    data class TwitterLoginCallback(
        val token: String,
        val verifier: String,
        val callbackAction: TwitterLoginCallbackAction
    ) : Destination()

    data class Custom(val url: Uri) : Destination()

    companion object {
        // Parses an id, ignoring one leading slash.
        fun parseId(s: String?): Int? {
            if (s == null) return null
            return if (s.firstOrNull() == '/') s.substring(1).toIntOrNull() else s.toIntOrNull()
        }
    }
}
