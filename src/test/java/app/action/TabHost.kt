package app.action

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.createClient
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
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.Colors
import com.solbevia.zenvator.model.Drawables
import com.solbevia.zenvator.model.Home
import com.solbevia.zenvator.model.LocalizableStrings
import com.solbevia.zenvator.model.MainTab
import com.solbevia.zenvator.model.Menu
import com.solbevia.zenvator.model.Tenant
import com.solbevia.zenvator.model.UpdateState
import com.solbevia.zenvator.service.RemoteResourceType
import com.solbevia.zenvator.service.RetrievalState
import com.solbevia.zenvator.service.TimetableUpdater
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.backend.FestivalServer
import java.io.File

/**
 * A tab host for the screens' tests: the replacement server, the app's real store with the timetable
 * and lineup loaded from it through TimetableUpdater, and the app's MainActivity showing a tab. Needs the test's application to be a ZenvatorApplication.
 */
class TabHost {
    private val context = RuntimeEnvironment.getApplication()
    private val server = FestivalServer().start()
    private val tenant = Tenant(baseURL = server.baseUrl)
    val store: AppStore

    init {
        val database = AppDatabase.build(context, tenant.preferencesName)
        val api = tenant.createClient(context)
        val user = tenant.createStore(context).userStore.loadUser()
        store = AppStore(AppState(context, tenant, tenant, listOf(tenant), database, api, tenant.getPreferences(context), tenant.createStore(context),
            Menu.HOME, LocalizableStrings("", emptyList()), Colors(HashMap()), Drawables(HashMap()), user, user,
            UserListState(api, HashMap(), HashMap(), HashMap()), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), Home.createEmpty(), InformationState(emptyList(), emptyList()),
            HelpState(emptyList(), emptyList()), LineupState(LineupMaster(), arrayListOf()), Timetable(arrayListOf()),
            MapState(null, ViewState.None, null, null, arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf()),
            ReservationState(api, HashMap(), ReservationState.LoadStatus.WAITING, null), arrayListOf(), emptyList(), emptyList(),
            emptyList(), emptyList(), HashMap(RemoteResourceType.values().associateWith { RetrievalState.WAITING }), 0,
            UpdateState.WAIT, UpdateState.WAIT, true, true, null, null), AppReducer())
        (context as ZenvatorApplication).store = store
        AppEffects.initialize(store)
        TimetableUpdater.store = store
        TimetableUpdater.subscribe()
        await { store.state.lineup.lineups.isNotEmpty() && store.state.timetable.dates.isNotEmpty() }
    }

    /** The names of [kind] ("artists", "stages") in the server's seed data. */
    fun seeded(kind: String): List<String> =
        Json.parseToJsonElement(File("stubs/server/data/festival.json").readText()).jsonObject[kind]!!.jsonArray
            .map { it.jsonObject["name"]!!.jsonPrimitive.content }

    /** Starts the app's MainActivity on [tab], laid out, its host shown as the tab's (`currentFragment`). */
    fun show(tab: MainTab): MainActivity {
        store.state.menu = tab
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(3) {
            ShadowLooper.idleMainLooper()
            activity.window.decorView.run {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
        }
        return activity
    }

    /** The texts of the shown views under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun stop() {
        AppEffects.subscription?.dispose()
        AppEffects.store = null
        AppEffects.timer?.cancel()
        TimetableUpdater.store = null
        server.stop()
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            ShadowLooper.idleMainLooper()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
