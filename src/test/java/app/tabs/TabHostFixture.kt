package app.tabs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.context.util.AppConstants
import app.context.util.AppStore
import app.context.util.MainActivity
import app.lineup.HelpState
import app.lineup.InformationState
import app.lineup.LineupMaster
import app.lineup.MapState
import app.lineup.Timetable
import app.lineup.ViewState
import app.lineup.AppState as LineupState
import app.sideeffects.AppEffects
import app.store2.AppReducer
import app.store2.AppState
import app.store2.ReservationState
import app.store2.UserListState
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.Colors
import com.solbevia.zenvator.model.Home
import com.solbevia.zenvator.model.MainTab
import com.solbevia.zenvator.model.LocalizableStrings
import com.solbevia.zenvator.model.Menu
import com.solbevia.zenvator.model.Tenant
import com.solbevia.zenvator.model.UpdateState
import com.solbevia.zenvator.model.User
import com.solbevia.zenvator.model.Drawables
import com.solbevia.zenvator.service.MapUpdater
import com.solbevia.zenvator.service.PassUpdater
import com.solbevia.zenvator.service.RemoteResourceType
import com.solbevia.zenvator.service.RetrievalState
import com.solbevia.zenvator.service.TicketUpdater
import com.solbevia.zenvator.service.TimetableUpdater
import com.squareup.picasso.PicassoProvider
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.backend.FestivalServer
import stubs.run.RunApplication
import java.io.File
import java.util.concurrent.TimeUnit

/** The state com.galtatro.Application sets up for [tenant], with the tenant's database when it is already open. */
fun appState(context: Context, tenant: Tenant, database: AppDatabase? = null, user: User = tenant.createStore(context).userStore.loadUser()): AppState {
    val api = tenant.createClient(context)
    return AppState(context, tenant, tenant, listOf(tenant), database, api, tenant.getPreferences(context), tenant.createStore(context),
        Menu.HOME, LocalizableStrings("", emptyList()), Colors(HashMap()), Drawables(HashMap()), user, user,
        UserListState(api, HashMap(), HashMap(), HashMap()), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
        emptyList(), emptyList(), emptyList(), Home.createEmpty(), InformationState(emptyList(), emptyList()),
        HelpState(emptyList(), emptyList()), LineupState(LineupMaster(), arrayListOf()), Timetable(arrayListOf()),
        MapState(null, ViewState.None, null, null, arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf()),
        ReservationState(api, HashMap(), ReservationState.LoadStatus.WAITING, null), arrayListOf(), emptyList(), emptyList(),
        emptyList(), emptyList(), HashMap(RemoteResourceType.values().associateWith { RetrievalState.WAITING }), 0,
        UpdateState.WAIT, UpdateState.WAIT, true, true, null, null)
}

/**
 * A tab in the app's activity (app.context.util.MainActivity) with a real
 * AppStore (AppReducer) whose tenant points at the replacement server. Tests run with
 * `@Config(application = ZenvatorApplication::class)`, the application that holds the store.
 */
class TabHostFixture {
    val context: Context = RuntimeEnvironment.getApplication()
    val server: FestivalServer = FestivalServer().start()
    val tenant = Tenant(baseURL = server.baseUrl)
    var database: AppDatabase? = null
    lateinit var store: AppStore
    private var activity: ActivityController<MainActivity>? = null
    private val appName = AppConstants.appName

    // an uncaught exception on the main thread fails the test, as it would end the app on a device
    init { RunApplication.handleUncaught() }

    /** The app's own links (galtatro://...), as com.galtatro.Application names its scheme; [stop] puts the name back. */
    fun useAppLinks() {
        AppConstants.appName = "galtatro"
    }

    /** The store the application (and so MainActivity and every screen) holds, on the state com.galtatro.Application builds. */
    fun createStore(database: AppDatabase? = null): AppStore {
        this.database = database
        store = AppStore(appState(context, tenant, database), AppReducer())
        (context as ZenvatorApplication).store = store
        return store
    }

    /** Lets the app's timetable poller load the server's lineup and timetable (v1/timetables) into the store. */
    fun loadTimetable() {
        TimetableUpdater.store = store
        TimetableUpdater.subscribe()
        await { store.state.lineup.lineups.isNotEmpty() && store.state.timetable.dates.isNotEmpty() }
    }

    /** Starts the app's MainActivity on [tab], as the bottom navigation shows it, and returns the tab's host. */
    fun <F : Fragment> show(tab: MainTab): F {
        // Robolectric starts no manifest provider: the host's part, Picasso's context for the screens' images
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.galtatro.com.squareup.picasso")
        store.state.menu = tab
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        activity = controller.setup()
        ShadowLooper.idleMainLooper()
        @Suppress("UNCHECKED_CAST")
        return controller.get().currentFragment as F
    }

    /** The names of [kind] ("artists", "stages") in the server's seed data. */
    fun seeded(kind: String): List<String> =
        Json.parseToJsonElement(File("stubs/server/data/festival.json").readText()).jsonObject[kind]!!.jsonArray
            .map { it.jsonObject["name"]!!.jsonPrimitive.content }

    /** Lets io work finish and what it posts run on the main thread, until [done]. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /**
     * As [await], but moving the main looper's clock 10 ms a step: for screens whose frames wait for the clock
     * (`ShadowChoreographer.setPaused(true)`), as an endless animation's frames would otherwise keep idling from ending.
     */
    fun awaitClock(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** The texts of the shown TextViews under [view]. */
    fun texts(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown view under [view] whose text is [text]. */
    fun find(view: View?, text: String): TextView? = when {
        view == null || view.visibility != View.VISIBLE -> null
        view is TextView -> view.takeIf { it.text?.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    fun stop() {
        activity?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper()
        // the pollers and effects are app-wide objects: detach them from this test's store
        AppEffects.subscription?.dispose()
        AppEffects.store = null
        TimetableUpdater.store = null
        TicketUpdater.store = null
        PassUpdater.store = null
        MapUpdater.stop()
        MapUpdater.store = null
        database?.close()
        server.stop()
        AppConstants.appName = appName
    }
}
