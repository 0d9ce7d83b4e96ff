/*
 * Runs the app's ApiClient against an in-process FestivalServer that is started before each test
 * and stopped after it. Requests therefore pass through the app's interceptor and decode into its
 * models. Helpers sign the device up with its stored token and turn a refused call into its HTTP
 * status. Tests cover the order of home and timetable data, sign-up and the current user,
 * refusals, profile updates, saved timetables and content endpoints, all checked against the
 * server's seeded data.
 */
package com.galtatro

import app.api.APIErrorException
import app.api.ApiClient
import app.context.util.preferences
import app.store.UserStore
import com.solbevia.zenvator.api.CacheMode
import com.solbevia.zenvator.api.MyTimetablesAttributes
import com.solbevia.zenvator.api.NewsData
import com.solbevia.zenvator.api.SignUpParams
import com.solbevia.zenvator.api.SpecialNewsData
import com.solbevia.zenvator.api.StageData
import com.solbevia.zenvator.api.TimetableArtistData
import com.solbevia.zenvator.api.UserProfileUpdateParams
import com.solbevia.zenvator.model.Tenant
import com.solbevia.zenvator.model.UserProfile
import com.solbevia.zenvator.model.UserProperty
import java.time.OffsetDateTime
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.FestivalServer

/** The replacement backend (stubs/server) through the app's own ApiClient, built as the app builds it for a tenant. */
@RunWith(RobolectricTestRunner::class)
class ReplacementServerTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: FestivalServer
    private lateinit var api: ApiClient

    @Before
    fun start() {
        server = FestivalServer().start()
        // The tenant carries only the server's base URL, and the client is built from it as the
        // app builds one.
        api = ApiClient(Tenant(baseURL = server.baseUrl), context)
    }

    @After
    fun stop() = server.stop()

    // the device's token (ApiInterceptor's bearer) is the sign-up's token, as AppReducer.createUserIfNeeded sends it
    private fun signUp(basicAuth: String = api.basicAuth) = api.userApi.signUp(SignUpParams(UserStore.getOrCreateToken(context), "female", "20s", "JP", null,
        35.17, null, listOf(UserProperty("favourite_stage", "SUN STAGE", null)), "fcm-1"), basicAuth).blockingGet()

    // ApiInterceptor turns a refusal into APIErrorException, decoded from the server's error body
    private fun status(call: () -> Any): Int = try {
        // A call that returns counts as 200; a RuntimeException gives the status from its
        // APIErrorException cause, and a RuntimeException with any other cause ends in a failed
        // cast.
        call()
        200
    } catch (e: RuntimeException) {
        (e.cause as APIErrorException).error.data.attributes.statusCode
    }

    @Test
    fun startGetsHomeAndTimetableAndSignUpIsWhatV1MeReturns() {
        val home = api.homeApi.getHome().blockingGet()
        assertEquals(listOf("headlines", "notice_board", "menus", "news_items", "banners", "merch_items", "media_items", "social_media_accounts", "sponsors"),
            home.data.map { it.attributes.itemType })
        // the news section: the latest special news and the three newest published news, resolved from included
        val newsRecords = home.data[3].relationships!!.records!!.data.map { record -> home.included!!.single { it.type == record.type && it.id == record.id } }
        assertEquals(listOf("Gates open at 10:00", "Rain plan", "Cloakroom and lockers", "Timetable released"),
            newsRecords.map { (it as? SpecialNewsData)?.attributes?.title ?: (it as NewsData).attributes.title })

        val timetable = api.timetableApi.getTimetables().blockingGet()
        // Timetable ids come back in the server's order, not sorted by id.
        assertEquals(listOf("2", "1", "3", "6", "4", "5"), timetable.data.map { it.id })
        assertEquals(listOf("The Lanterns", "Mika Sora", "Neon Harbor", "Kite Runners", "Ame"),
            timetable.included!!.filterIsInstance<TimetableArtistData>().map { it.attributes.name })
        assertEquals("2", timetable.included.filterIsInstance<StageData>().single { it.attributes.name == "FOREST TENT" }.relationships.category.data!!.id)
        // The last-modified time is compared as epoch milliseconds.
        assertEquals(OffsetDateTime.parse("2025-06-12T10:00:00+09:00").toInstant().toEpochMilli(), timetable.meta!!.lastModifiedAt!!.time)

        val created = signUp()
        val me = api.userApi.getUser().blockingGet()
        assertEquals(created.data.id, me.data.id)
        assertEquals("female", me.data.attributes.gender)
        assertEquals(35.17, me.data.attributes.lat)
        assertEquals(listOf("favourite_stage" to "SUN STAGE"), me.included!!.map { it.attributes.name to it.attributes.value })
        // The relationship's property ids follow the included properties in the same order.
        assertEquals(me.included.map { it.id }, me.data.relationships!!.properties.data.map { it.id })
    }

    @Test
    fun refusesCallsWithoutABearerTokenAndSignUpWithoutTheTenantsBasicAuth() {
        // ApiInterceptor always adds a bearer token, so a bare OkHttp call shows the refusal
        assertEquals(401, OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "v1/apps/android/home").build()).execute().use { it.code() })
        assertEquals(401, status { signUp(okhttp3.Credentials.basic("demo-user", "wrong")) })
        // the device's token reads content, but is no account until it signs up
        assertEquals(200, status { api.homeApi.getHome().blockingGet() })
        assertEquals(401, status { api.userApi.getUser().blockingGet() })
        signUp()
        assertEquals(200, status { api.userApi.getUser().blockingGet() })
        // A second sign-up with the same token is refused with 422.
        assertEquals(422, status { signUp() })
    }

    @Test
    fun profileUpdateIsWhatV1MeReturns() {
        signUp()
        api.userApi.updateUserProfile(UserProfileUpdateParams("Mio", "See you at the front", listOf(UserProfile("instagram", "mio.fes")))).blockingGet()
        val me = api.userApi.getUser().blockingGet().data.attributes
        assertEquals("Mio", me.displayName)
        assertEquals(listOf(UserProfile("instagram", "mio.fes")), me.profiles)
        // Gender comes from the sign-up, and the profile update leaves it unchanged.
        assertEquals("female", me.gender)
    }

    @Test
    fun myTimetablesDecideWhoHasASet() {
        val myId = signUp().data.id
        fun fansOf(slot: Int) = api.publicUserApi.getTimetableUsers(slot, 1).blockingGet().data.map { it.id }

        // The ids are sent as 4, 3 and come back as 3, 4.
        assertEquals(listOf(3, 4), api.myTimetablesApi.updateTimetables(MyTimetablesAttributes(listOf(4, 3))).blockingGet().data.attributes.timetableIds)
        // Seeded user 1 already has timetable 4 in its set; the new user is listed after it.
        assertEquals(listOf("1", myId), fansOf(4))
        // Replacing the set with [1] drops 4, so only user 1 remains a fan of 4, and the new user
        // joins seeded users 1 and 2 on 1.
        api.myTimetablesApi.updateTimetables(MyTimetablesAttributes(listOf(1))).blockingGet()
        assertEquals(listOf("1"), fansOf(4))
        assertEquals(listOf("1", "2", myId), fansOf(1))
        // A timetable id the server lacks is rejected with 422.
        assertEquals(422, status { api.myTimetablesApi.updateTimetables(MyTimetablesAttributes(listOf(99))).blockingGet() })
    }

    @Test
    fun contentPollersGetWhatTheStateHoldsNow() {
        // The endpoints take a cache mode through its value.
        val normal = CacheMode.NORMAL.value
        assertEquals("1.4.0", api.appApi.getApp("android").blockingGet().data.attributes.version)
        // Only the android platform is known, so web answers 404.
        assertEquals(404, status { api.appApi.getApp("web").blockingGet() })
        assertEquals("#FF7A50", api.appApi.getAppColors("android").blockingGet().data.single { it.id == "colorPrimary" }.attributes.dark)
        // Drawable URLs are absolute and start with the server's base URL.
        assertTrue(api.appApi.getAppDrawables("android").blockingGet().data.single { it.id == "no_image" }.attributes.default!!.url.startsWith(server.baseUrl))
        assertEquals("Smooth", api.appApi.getAppStrings("android").blockingGet().data.attributes.values.single { it.key == "congestion_available" }.value)

        // news: published ones only, newest first
        assertEquals(listOf("4", "3", "2", "1"), api.newsApi.getNews().blockingGet().data.map { it.id })
        // Id 5 is not in the published list above and answers 404.
        assertEquals(404, status { api.newsApi.getNewsItem(5, normal).blockingGet() })
        // a news item not in the cache, asked from the cache only: OkHttp's 504 with an empty body
        assertEquals(504, status { api.newsApi.getNewsItem(1, CacheMode.CACHE.value).blockingGet() })
        assertEquals("SUN STAGE running 10 minutes late", api.newsApi.getFlashNews(normal).blockingGet().data.attributes.title)

        val information = api.informationApi.getInformation().blockingGet()
        assertEquals(listOf("access", "rules"), information.included!!.map { it.attributes.name })
        val help = api.helpApi.getHelp("shuttle", normal).blockingGet()
        assertEquals(help.data.relationships!!.category.data.id, help.included!!.single().id)
        assertEquals(listOf("2", "1"), api.mediaApi.getMedia().blockingGet().data.map { it.id })
        assertEquals(listOf("Heat warning", "Lost and found"), api.noticeApi.getNotices().blockingGet().data.map { it.attributes.title })
        assertEquals(listOf("2", "1"), api.notificationApi.getNotifications().blockingGet().data.map { it.id })

        // a user's own notifications, to that user only: this device as the seeded account Aki
        context.preferences.edit().putString("token", "seed-token-aki").commit()
        // With the seeded token, user 1's own notifications are listed, while user 2's are refused
        // with 403.
        assertEquals(listOf("3"), api.notificationApi.getUserNotifications("1").blockingGet().data.map { it.id })
        assertEquals(403, status { api.notificationApi.getUserNotifications("2").blockingGet() })

        val spots = api.mapApi.getSpots().blockingGet()
        assertEquals(listOf("East", "Central"), spots.meta!!.areas!!.data.map { it.attributes.name })
        val spot = api.mapApi.getSpot(1, normal).blockingGet()
        assertEquals("<p>Main entrance.</p><p>Wristbands are exchanged here.</p>", spot.data.attributes.description)
        // The spot's response includes three related records.
        assertEquals(3, spot.included!!.size)
    }
}
