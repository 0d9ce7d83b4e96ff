package com.galtatro

import app.api.AppApi
import app.api.HelpApi
import app.api.HomeApi
import app.api.InformationApi
import app.api.MediaApi
import app.api.NewsApi
import app.api.NoticeApi
import app.api.NotificationApi
import app.api.SpotApi
import app.api.TimetableApi2
import app.api.UserApi
import com.solbevia.zenvator.api.CacheMode
import com.solbevia.zenvator.api.MyTimetablesAttributes
import com.solbevia.zenvator.api.NewsData
import com.solbevia.zenvator.api.SpecialNewsData
import com.solbevia.zenvator.api.StageData
import com.solbevia.zenvator.api.UserProfileUpdateParams
import com.solbevia.zenvator.model.UserProfile
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.Credentials
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.backend.FestivalServer

/** The replacement backend (stubs/server) through the app's own Retrofit interfaces and models. */
@RunWith(RobolectricTestRunner::class)
class ReplacementServerTest {
    private lateinit var server: FestivalServer

    // made on the device as UserStore.getOrCreateToken makes it; sign-up sends it, later calls carry it as the bearer
    private val token = UUID.randomUUID().toString()

    @Before
    fun start() {
        server = FestivalServer().start()
    }

    @After
    fun stop() = server.stop()

    private inline fun <reified T> api(bearer: String? = token): T = appRetrofit(server.baseUrl, bearer).create(T::class.java)

    private fun signUp(basicAuth: String = Credentials.basic("demo-user", "BASIC_AUTH_PASSWORD")) = api<UserApi2>().signUp(buildJsonObject {
        put("token", token)
        put("gender", "female")
        put("age", "20s")
        put("country", "JP")
        put("area", JsonNull)
        put("lat", 35.17)
        put("lng", JsonNull)
        put("properties", JsonArray(listOf(buildJsonObject { put("name", "favourite_stage"); put("value", "SUN STAGE"); put("group", JsonNull) })))
        put("fcm_token", "fcm-1")
    }, basicAuth).blockingGet()

    private fun status(call: () -> Any): Int = try {
        call()
        200
    } catch (e: HttpException) {
        // the error body app/api/ApiInterceptor.kt decodes into APIError
        val body = appJson.parseToJsonElement(e.response()!!.errorBody()!!.string()).jsonObject
        body.getValue("data").jsonObject.getValue("attributes").jsonObject.getValue("status_code").jsonPrimitive.int.also { assertEquals(e.code(), it) }
    }

    @Test
    fun startGetsHomeAndTimetableAndSignUpIsWhatV1MeReturns() {
        val home = api<HomeApi>().getHome().blockingGet()
        assertEquals(listOf("headlines", "notice_board", "menus", "news_items", "banners", "merch_items", "media_items", "social_media_accounts", "sponsors"),
            home.data.map { it.attributes.itemType })
        // the news section: the latest special news and the three newest published news, resolved from included
        val newsRecords = home.data[3].relationships!!.records!!.data.map { record -> home.included!!.single { it.type == record.type && it.id == record.id } }
        assertEquals(listOf("Gates open at 10:00", "Rain plan", "Cloakroom and lockers", "Timetable released"),
            newsRecords.map { (it as? SpecialNewsData)?.attributes?.title ?: (it as NewsData).attributes.title })

        val timetable = api<TimetableApi>().getTimetables().blockingGet()
        assertEquals(listOf("2", "1", "3", "6", "4", "5"), timetable.data.map { it.id })
        assertEquals(listOf("The Lanterns", "Mika Sora", "Neon Harbor", "Kite Runners", "Ame"),
            timetable.included!!.filterIsInstance<TimetableArtistData>().map { it.attributes.name })
        assertEquals("2", timetable.included!!.filterIsInstance<StageData>().single { it.attributes.name == "FOREST TENT" }.relationships.category.data!!.id)
        assertEquals(OffsetDateTime.parse("2025-06-12T10:00:00+09:00").toInstant().toEpochMilli(), timetable.meta!!.lastModifiedAt!!.time)

        val created = signUp()
        val me = api<UserApi2>().getUser().blockingGet()
        assertEquals(created.data.id, me.data.id)
        assertEquals("female", me.data.attributes.gender)
        assertEquals(35.17, me.data.attributes.lat)
        assertEquals(listOf("favourite_stage" to "SUN STAGE"), me.included!!.map { it.attributes.name to it.attributes.value })
        assertEquals(me.included!!.map { it.id }, me.data.relationships!!.properties.data.map { it.id })
    }

    @Test
    fun refusesCallsWithoutABearerTokenAndSignUpWithoutTheTenantsBasicAuth() {
        assertEquals(401, status { api<HomeApi>(bearer = null).getHome().blockingGet() })
        assertEquals(401, status { signUp(Credentials.basic("demo-user", "wrong")) })
        // the device's token reads content, but is no account until it signs up
        assertEquals(200, status { api<HomeApi>().getHome().blockingGet() })
        assertEquals(401, status { api<UserApi2>().getUser().blockingGet() })
        signUp()
        assertEquals(200, status { api<UserApi2>().getUser().blockingGet() })
        assertEquals(422, status { signUp() })
    }

    @Test
    fun profileUpdateIsWhatV1MeReturns() {
        signUp()
        api<UserApi2>().updateUserProfile(UserProfileUpdateParams("Mio", "See you at the front", listOf(UserProfile("instagram", "mio.fes")))).blockingGet()
        val me = api<UserApi2>().getUser().blockingGet().data.attributes
        assertEquals("Mio", me.displayName)
        assertEquals(listOf(UserProfile("instagram", "mio.fes")), me.profiles)
        assertEquals("female", me.gender)
    }

    @Test
    fun myTimetablesDecideWhoHasASet() {
        val myId = signUp().data.id
        fun fansOf(slot: Int) = api<UserApi>().getTimetableUsers(slot, 1).blockingGet().data.map { it.id }

        assertEquals(listOf(3, 4), api<TimetableApi2>().updateTimetables(MyTimetablesAttributes(listOf(4, 3))).blockingGet().data.attributes.timetableIds)
        assertEquals(listOf("1", myId), fansOf(4))
        api<TimetableApi2>().updateTimetables(MyTimetablesAttributes(listOf(1))).blockingGet()
        assertEquals(listOf("1"), fansOf(4))
        assertEquals(listOf("1", "2", myId), fansOf(1))
        assertEquals(422, status { api<TimetableApi2>().updateTimetables(MyTimetablesAttributes(listOf(99))).blockingGet() })
    }

    @Test
    fun contentPollersGetWhatTheStateHoldsNow() {
        val normal = CacheMode.NORMAL.value
        assertEquals("1.4.0", api<AppApi>().getApp("android").blockingGet().data.attributes.version)
        assertEquals(404, status { api<AppApi>().getApp("web").blockingGet() })
        assertEquals("#FF7A50", api<AppApi>().getAppColors("android").blockingGet().data.single { it.id == "colorPrimary" }.attributes.dark)
        assertTrue(api<AppApi>().getAppDrawables("android").blockingGet().data.single { it.id == "no_image" }.attributes.default!!.url.startsWith(server.baseUrl))
        assertEquals("Smooth", api<AppApi>().getAppStrings("android").blockingGet().data.attributes.values.single { it.key == "congestion_available" }.value)

        // news: published ones only, newest first
        assertEquals(listOf("4", "3", "2", "1"), api<NewsApi>().getNews().blockingGet().data.map { it.id })
        assertEquals(404, status { api<NewsApi>().getNewsItem(5, normal).blockingGet() })
        assertEquals("SUN STAGE running 10 minutes late", api<NewsApi>().getFlashNews(normal).blockingGet().data.attributes.title)

        val information = api<InformationApi>().getInformation().blockingGet()
        assertEquals(listOf("access", "rules"), information.included!!.map { it.attributes.name })
        val help = api<HelpApi>().getHelp("shuttle", normal).blockingGet()
        assertEquals(help.data.relationships!!.category.data.id, help.included!!.single().id)
        assertEquals(listOf("2", "1"), api<MediaApi>().getMedia().blockingGet().data.map { it.id })
        assertEquals(listOf("Heat warning", "Lost and found"), api<NoticeApi>().getNotices().blockingGet().data.map { it.attributes.title })

        // a user's own notifications, to that user only
        val aki = api<NotificationApi>("seed-token-aki")
        assertEquals(listOf("3"), aki.getUserNotifications("1").blockingGet().data.map { it.id })
        assertEquals(403, status { aki.getUserNotifications("2").blockingGet() })
        assertEquals(listOf("2", "1"), api<NotificationApi>().getNotifications().blockingGet().data.map { it.id })

        val spots = api<SpotApi>().getSpots().blockingGet()
        assertEquals(listOf("East", "Central"), spots.meta!!.areas!!.data.map { it.attributes.name })
        val spot = api<SpotApi>().getSpot(1, normal).blockingGet()
        assertEquals("<p>Main entrance.</p><p>Wristbands are exchanged here.</p>", spot.data.attributes.description)
        assertEquals(3, spot.included!!.size)
    }
}
