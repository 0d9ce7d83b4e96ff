/*
 * Wraps a link string and works out both how it should be opened and where it leads inside the
 * app. At construction the URL is parsed once to set the opener from its "opener" query parameter
 * and again to set needsAuth from "needs_auth"; each falls back (to the given default opener, or
 * to false) when the URL does not parse, is opaque or lacks the parameter. resolveRoute parses the
 * URL again on every call and sorts it by scheme into a web, in-app or external target, turning
 * the host, path and query of app-scheme links into a Destination. DeepLinkOpener is parcelled by
 * its entry name, and fromPath builds an app-scheme link that uses the system opener by default.
 */
package com.solbevia.zenvator.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.context.util.AppConstants
import app.context.util.appUri
import app.lineup.Destination
import app.lineup.LinkTarget
import app.lineup.Timetable2
import app.context.util.parseUri
import com.solbevia.zenvator.api.TwitterLoginCallbackAction
import java.util.Locale

class DeepLink(val url: String, defaultOpener: DeepLinkOpener) {

    /**
     * Both fields are var, so callers can override what the URL says after construction; the elvis
     * at the end catches an unparsable URL, a missing parameter and an unrecognised value alike.
     */
    var opener = url.parseUri()
            ?.let { uri ->
                // Opaque URIs always use the system opener.
                if (uri.isOpaque) DeepLinkOpener.SYSTEM
                else uri.getQueryParameter("opener")
                        ?.let {
                            // Matching ignores case, so "?opener=Browser" gives BROWSER, while
                            // "?opener=tab" gives null and the chain falls back to defaultOpener.
                            when (it.lowercase(Locale.getDefault())) {
                                "webview" -> DeepLinkOpener.WEBVIEW
                                "browser" -> DeepLinkOpener.BROWSER
                                "system" -> DeepLinkOpener.SYSTEM
                                "viewer" -> DeepLinkOpener.VIEWER
                                "player" -> DeepLinkOpener.PLAYER
                                else -> null
                            }
                        }
            }
            ?: defaultOpener

    /**
     * Opaque URIs are skipped because android.net.Uri.getQueryParameter throws on them; "TRUE" or
     * "1" give true, while "yes" or an absent parameter give false.
     */
    var needsAuth = url.parseUri()
            ?.takeIf { it.isOpaque.not() }
            ?.getQueryParameter("needs_auth")?.run {
                lowercase(Locale.getDefault()) == "true" || this == "1"
            } ?: false


    enum class DeepLinkOpener : Parcelable {
        WEBVIEW,
        BROWSER,
        SYSTEM,
        VIEWER,
        PLAYER;

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeepLinkOpener> = object : Parcelable.Creator<DeepLinkOpener> {
                override fun createFromParcel(source: Parcel): DeepLinkOpener {
                    // Reads back the entry name written by writeToParcel; a null string or a name
                    // no entry has makes this throw.
                    return DeepLinkOpener.valueOf(source.readString()!!)
                }

                override fun newArray(size: Int): Array<DeepLinkOpener?> {
                    return arrayOfNulls(size)
                }

            }
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the entry name is stored, so renaming an entry breaks parcels written under the
            // old name.
            out.writeString(name)
        }
    }

    /**
     * Returns null when the URL or its scheme is missing, and also when an app-scheme link yields
     * no destination; the twitter callback branch exits early with null as well.
     */
    internal fun resolveRoute(context: Context): LinkTarget? {
        val uri = url.parseUri() ?: return null
        val scheme = uri.scheme ?: return null

        return when (scheme) {
            "https", "http" -> LinkTarget.Web(uri)
            // App-scheme links use the host as the route name, the path for an optional id, and
            // query parameters for extras; "tenant" is attached to every in-app target.
            AppConstants.appScheme -> {
                val destination =
                        when (uri.host) {
                            "home" -> Destination.Refresh
                            "information" -> Destination.Info
                            "helps" -> {
                                // An empty path gives Faq; "/guide" has its leading slash removed,
                                // giving Help(name = "guide").
                                uri.path
                                        ?.firstOrNull()?.let {
                                            when (it) {
                                                '/' -> uri.path?.substring(1)
                                                else -> uri.path
                                            }
                                        }
                                        ?.let { Destination.Help(name = it) } ?: Destination.Faq
                            }
                            "map" -> Destination.Map(
                                    location = run {
                                        // A location is built only when both coordinates parse as
                                        // doubles, so "lat=35.6" with no "lng" gives a null
                                        // location while groundOverlayId is still read.
                                        val lat = uri.getQueryParameter("lat")?.toDoubleOrNull()
                                        val lng = uri.getQueryParameter("lng")?.toDoubleOrNull()
                                        if (lat != null && lng != null) Location(lat = lat, lng = lng) else null
                                    },
                                    groundOverlayId = uri.getQueryParameter("ground_overlay_id")
                                            ?.toIntOrNull()
                            )
                            "artists" -> Destination.parseId(uri.path)?.let { Destination.Artist(id = it) }
                            "spots" -> Destination.parseId(uri.path)?.let { Destination.Spot(id = it) }
                            "spot_categories" -> Destination.parseId(uri.path)
                                    ?.let { Destination.SpotCategory(id = it) }
                                    ?: Destination.Search
                            "tenants" -> Destination.Close
                            "news" -> Destination.parseId(uri.path)?.let { Destination.News(id = it) }
                                    ?: uri.path
                                            ?.takeIf { it == "/special" }
                                            ?.let { Destination.Notice2 }
                                    ?: Destination.Top
                            "cart" -> Destination.Favorites
                            "settings" -> Destination.Reset
                            "merches" -> Destination.parseId(uri.path)?.let { Destination.Merch(id = it) }
                                    ?: Destination.Settings
                            "timetables" -> Destination.parseId(uri.path)?.let {
                                // page is optional and is passed through TimetablePage.parse only
                                // when present.
                                Destination.TimetableItem(
                                        id = it,
                                        page = uri.getQueryParameter("page")?.let { TimetablePage.parse(it) }
                                )
                            }
                            "questionnaires" -> Destination.parseId(uri.path)
                                    ?.let { Destination.Questionnaire(id = it) }
                            "medical_questionnaires" -> Destination.MedicalQuestionnaire(
                                    id = Destination.parseId(uri.path)
                            )
                            "admission" -> Destination.Welcome
                            "signin" -> Destination.Gallery
                            "alvato" -> Destination.Login
                            "registration" -> Destination.Tickets
                            "user_account" -> Destination.Profile
                            "user_edit" -> Destination.Feed
                            "reservation" -> Destination.Sponsors
                            "timetable" -> Destination.Timetable(
                                    festivalDateId = uri.getQueryParameter("festival_date_id")
                                            ?.toIntOrNull(),
                                    page = uri.getQueryParameter("page")
                                            ?.let { TimetablePage.parse(it) }
                            )
                            "lineup" -> Destination.Lineup(
                                    festivalDateId = uri.getQueryParameter("festival_date_id")
                                            ?.toIntOrNull(),
                                    section = uri.getQueryParameter("section"),
                                    artistId = uri.getQueryParameter("artist_id")?.toIntOrNull()
                            )
                            "my_page" -> Destination.Program
                            "playlist_maker" -> Destination.Survey
                            "users" -> {
                                // timetable_id wins over event_timetable_id; with neither present,
                                // or neither numeric, the list uses OverviewTimetable.
                                val timetableId = uri.getQueryParameter("timetable_id")
                                        ?.toIntOrNull()
                                val eventTimetableId = uri.getQueryParameter("event_timetable_id")
                                        ?.toIntOrNull()

                                (timetableId?.let { Timetable2.TimetableById(id = it) }
                                        ?: eventTimetableId?.let {
                                            Timetable2.EventTimetableById(id = it)
                                        } ?: Timetable2.OverviewTimetable)
                                        .let {
                                            Destination.UserList(
                                                    id = it
                                            )
                                        }
                            }
                            "twitter-login-callback" -> {
                                // These returns leave resolveRoute itself, so a missing token, a
                                // missing verifier, or a callback_action other than signin,
                                // connect or retrieve makes the whole link resolve to null.
                                val oauthToken = uri.getQueryParameter("oauth_token")
                                        ?: return null
                                val oauthVerifier = uri.getQueryParameter("oauth_verifier")
                                        ?: return null
                                val callbackType = uri.getQueryParameter("callback_action")
                                        ?.let {
                                            when (it) {
                                                "signin" -> TwitterLoginCallbackAction.SIGNIN
                                                "connect" -> TwitterLoginCallbackAction.CONNECT
                                                "retrieve" -> TwitterLoginCallbackAction.RETRIEVE
                                                else -> null
                                            }
                                        }
                                        ?: return null
                                Destination.TwitterLoginCallback(
                                        token = oauthToken,
                                        verifier = oauthVerifier,
                                        callbackAction = callbackType
                                )
                            }
                            "notifications" -> Destination.Menu2
                            "party_invitations" -> {
                                // These three hosts build their destination the same way: when no
                                // id comes from the path, 0 is passed in its place, and the "code"
                                // parameter may be null.
                                val partyId = Destination.parseId(uri.path)
                                val code = uri.getQueryParameter("code")
                                Destination.PartyInvitation(partyId ?: 0, code)
                            }
                            "user_verifications" -> {
                                val partyId = Destination.parseId(uri.path)
                                val code = uri.getQueryParameter("code")
                                Destination.UserVerification(partyId ?: 0, code)
                            }
                            "ticket_transfers" -> {
                                val partyId = Destination.parseId(uri.path)
                                val code = uri.getQueryParameter("code")
                                Destination.TicketTransfer(partyId ?: 0, code)
                            }
                            "ticket_registration" -> Destination.Wallet
                            "notice_board" -> Destination.Logout
                            // A URI with no host resolves to null; any unlisted host becomes
                            // Custom carrying the whole URI.
                            null -> null
                            else -> Destination.Custom(url = uri)
                        }
                        ?: return null

                // The tenant query parameter is optional and may be null.
                LinkTarget.InternalApp(
                        link = destination,
                        tenant = uri.getQueryParameter("tenant")
                )
            }
            else -> return LinkTarget.ExternalApp(url = uri)
        }
    }

    companion object {
        /**
         * Returns null when context.appUri gives nothing for the path; otherwise the link uses
         * SYSTEM unless its own "opener" parameter names another opener.
         */
        fun fromPath(path: String, context: Context): DeepLink? {
            val uri = context.appUri(path) ?: return null
            return DeepLink(uri.toString(), DeepLinkOpener.SYSTEM)
        }
    }
}
