package app.store2

import android.content.Context
import app.api.createClient
import app.context.util.AppStore
import app.context.util.preferences
import app.context.util.readFile
import app.sideeffects.AppEffects
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.HomeItem
import com.solbevia.zenvator.model.Notice
import com.solbevia.zenvator.model.Tenant
import com.solbevia.zenvator.model.UpdateState
import com.solbevia.zenvator.model.User
import com.solbevia.zenvator.service.NoticeUpdater
import com.solbevia.zenvator.service.RemoteResourceType
import com.solbevia.zenvator.service.RetrievalState
import com.solbevia.zenvator.service.TimetableUpdater
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.decodeFromString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.backend.FestivalServer

/** The app's store (AppStore + AppReducer) on real state, database, per-tenant stores and the replacement server. */
@RunWith(RobolectricTestRunner::class)
class AppStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: FestivalServer
    private lateinit var tenant: Tenant

    @Before
    fun start() {
        server = FestivalServer().start()
        tenant = Tenant(baseURL = server.baseUrl)
    }

    @After
    fun stop() {
        // the pollers and effects are app-wide objects: detach them from this test's store
        AppEffects.subscription?.dispose()
        AppEffects.store = null
        AppEffects.timer?.cancel()
        TimetableUpdater.store = null
        NoticeUpdater.stop()
        NoticeUpdater.store = null
        server.stop()
    }

    /** The state com.galtatro.Application sets up for its tenant, with the tenant's database when it is already open. */
    private fun appState(database: AppDatabase? = null, user: User = tenant.createStore(context).userStore.loadUser()) =
        app.tabs.appState(context, tenant, database, user)

    /** Lets io work finish and (unless [idleMain] is false) what it posts run on the main thread, until [done]. */
    private fun await(idleMain: Boolean = true, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            if (idleMain) ShadowLooper.idleMainLooper()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    // Room refuses queries on the main thread
    private fun <T : Any> io(query: () -> T): T = Single.fromCallable(query).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun likeAndUnlikeMarkTheSetSaveItAndSendMyTimetable() {
        // this device is the seeded account Aki (sets 1, 2 and 4 on the server), signed in with an email
        context.preferences.edit().putString("token", "seed-token-aki").commit()
        val database = AppDatabase.build(context, tenant.preferencesName)
        val store = AppStore(appState(database, User("1", email = "aki@example.com")), AppReducer())
        AppEffects.initialize(store)
        TimetableUpdater.store = store
        TimetableUpdater.subscribe()
        await { store.state.timetable.dates.isNotEmpty() }
        val aki = server.state.userByToken("seed-token-aki")!!
        // the set as the timetable, each of the lineup's places for it, and its database row show it
        fun liked(id: Int) = listOf(
            store.state.timetable.findIndices(listOf(id)).map { store.state.timetable.getTimetableItem(it).isLiked }.distinct().single(),
            store.state.lineup.indexesForDateId(id).map { store.state.lineup.getItem(it).timetableItems[it.item].timetableItem.isLiked }.distinct().single(),
            io { database.timetableItemDao().getById(id)!!.isLiked })
        var updates = 0
        store.subscribe { event, _ -> if (event == ViewEvent.Next) updates++ }
        // the rows are saved on io before the debounced my-timetable update, posted to the main thread, reads them;
        // the server's state is read once the update's answer is back (UpdateState WAIT again)
        fun sent(like: Action, likedRows: Int): List<Int> {
            val before = updates
            store.dispatch(like)
            await(idleMain = false) { io { database.timetableItemDao().getAll(true).size } == likedRows }
            await { updates > before && store.state.myTimetableUpdateState == UpdateState.WAIT }
            return aki.timetableIds.toList()
        }

        store.dispatch(Action.LikeAction(3))
        assertEquals(listOf(3, 5), sent(Action.LikeAction(5), 2))
        assertEquals(listOf(true, true, true), liked(3))
        assertEquals(listOf(5), sent(Action.UnlikeAction(3), 1))
        assertEquals(listOf(false, false, false), liked(3))
        assertEquals(listOf(true, true, true), liked(5))
    }

    @Test
    fun lineupSearchIsEmittedToTheLineup() {
        val store = AppStore(appState(), AppReducer())
        val events = ArrayList<ViewEvent>()
        store.subscribe { event, _ -> events += event }
        store.dispatch(Action.SearchLineupAction("ame"))
        assertEquals(listOf(ViewEvent.Lineup(SideEffect.SearchedLineup("ame"))), events)
    }

    @Test
    fun activatingATenantOpensItsDatabaseAndApiAndLoadsItsUser() {
        val second = Tenant(label = "Second", name = "second", prefix = "b", baseURL = server.baseUrl)
        val ren = User("2", displayName = "Ren")
        second.createStore(context).userStore.saveUser(ren)
        val store = AppStore(appState(), AppReducer())
        val before = store.state
        val events = ArrayList<ViewEvent>()
        store.subscribe { event, _ -> events += event }

        store.dispatch(Action.ActivateAction(second, null))
        val state = store.state
        assertEquals(listOf(ViewEvent.Deactivated(tenant), ViewEvent.Activate(second)), events.filter { it is ViewEvent.Deactivated || it is ViewEvent.Activate })
        assertEquals(second, state.tenant)
        assertEquals("b_zenvator", state.database!!.openHelper.databaseName)
        assertNotSame(before.api, state.api)
        assertEquals(ren, state.stores.userStore.loadUser())
        assertEquals(ren, state.user)
        assertEquals(second, createClient().decodeFromString<Tenant>(context.preferences.getString("tenant", null)!!))
        // PrepareUser: the primary tenant's user had no account, so it signs up with the device's token
        await { store.state.primaryUser.id.isNotEmpty() }
        val account = server.state.userByToken(context.preferences.getString("token", null)!!)!!
        assertEquals(account.id.toString(), store.state.primaryUser.id)
        assertEquals(account.id.toString(), tenant.createStore(context).userStore.loadUser().id)
    }

    @Test
    fun noticePollerFetchesSavesAndLoadsTheNotices() {
        val store = AppStore(appState(), AppReducer())
        NoticeUpdater.initialize(store, 600_000L)
        await { store.state.notices.isNotEmpty() && store.state.remoteResourceStates[RemoteResourceType.NOTICE] == RetrievalState.WAITING }
        assertEquals(listOf("Heat warning", "Lost and found"), store.state.notices.map { it.title })
        assertEquals(store.state.notices, createClient().decodeFromString<List<Notice>>(context.readFile("notices.json")))
        assertEquals(store.state.notices, store.state.home.items.filterIsInstance<HomeItem.NoticeBoard>().single().data.notices)
    }
}
