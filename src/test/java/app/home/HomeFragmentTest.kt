package app.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.context.util.AppStore
import app.context.util.MainActivity
import app.lineup.HelpState
import app.lineup.InformationState
import app.lineup.LineupMaster
import app.lineup.MapState
import app.lineup.Timetable
import app.lineup.ViewState
import app.lineup.AppState as LineupState
import app.store2.AppReducer
import app.store2.AppState
import app.store2.ReservationState
import app.store2.UserListState
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.Colors
import com.solbevia.zenvator.model.Drawables
import com.solbevia.zenvator.model.Home
import com.solbevia.zenvator.model.HomeItem
import com.solbevia.zenvator.model.LocalizableStrings
import com.solbevia.zenvator.model.Menu
import com.solbevia.zenvator.model.Tenant
import com.solbevia.zenvator.model.UpdateState
import com.solbevia.zenvator.service.HomeUpdater
import com.solbevia.zenvator.service.RemoteResourceType
import com.solbevia.zenvator.service.RetrievalState
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.backend.FestivalServer
import java.util.concurrent.TimeUnit

/** The home tab: HomeFragment on the app's store, with the home the replacement server serves through HomeUpdater. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HomeFragmentTest.App::class, qualifiers = "w411dp-h2400dp")
class HomeFragmentTest {
    class App : ZenvatorApplication() {
        override fun onCreate() {
            super.onCreate()
            // Picasso's own content provider gives it the context on a device; here the test plays that part
            runCatching { Picasso.setSingletonInstance(Picasso.Builder(this).build()) }
        }
    }

    /** The app's activity in a MaterialComponents theme (its widgets and badges need one). */
    class Host : MainActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    private val server = FestivalServer().start()

    @After
    fun stop() {
        HomeUpdater.store = null
        server.stop()
    }

    private fun appState(tenant: Tenant): AppState {
        val context = RuntimeEnvironment.getApplication()
        val api = tenant.createClient(context)
        val user = tenant.createStore(context).userStore.loadUser()
        return AppState(context, tenant, tenant, listOf(tenant), null, api, tenant.getPreferences(context), tenant.createStore(context),
            Menu.HOME, LocalizableStrings("", emptyList()), Colors(HashMap()), Drawables(HashMap()), user, user,
            UserListState(api, HashMap(), HashMap(), HashMap()), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), Home.createEmpty(), InformationState(emptyList(), emptyList()),
            HelpState(emptyList(), emptyList()), LineupState(LineupMaster(), arrayListOf()), Timetable(arrayListOf()),
            MapState(null, ViewState.None, null, null, arrayListOf(), arrayListOf(), arrayListOf(), arrayListOf()),
            ReservationState(api, HashMap(), ReservationState.LoadStatus.WAITING, null), arrayListOf(), emptyList(), emptyList(),
            emptyList(), emptyList(), HashMap(RemoteResourceType.values().associateWith { RetrievalState.WAITING }), 0,
            UpdateState.WAIT, UpdateState.WAIT, true, true, null, null)
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The home tab on the app's store, once HomeUpdater has loaded the server's home. */
    private fun showHome(): MainActivity {
        val app = RuntimeEnvironment.getApplication() as App
        val store = AppStore(appState(Tenant(baseURL = server.baseUrl)), AppReducer())
        app.store = store
        HomeUpdater.store = store
        HomeUpdater.subscribe()
        await { store.state.home.items.any { it is HomeItem.Headlines && it.data.isNotEmpty() } }

        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment(), "home").commitNow()
        repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        return activity
    }

    @Test
    fun showsTheServersHomeFeed() {
        val shown = texts(showHome().window.decorView)
        // a headline, the news (the special news and the latest published ones) and a menu item, as the server serves them
        listOf("Day tickets on sale", "Gates open at 10:00", "Rain plan", "Timetable").forEach {
            assertTrue("$it in $shown", it in shown)
        }
    }

    @Test
    fun theNewsSectionsButtonOpensTheNewsList() {
        val activity = showHome()
        activity.findViewById<View>(R.id.home_news_read_more_button).performClick()
        // the list asks the server for all its news, the oldest too (the feed shows the latest three)
        await { "Line-up complete" in texts(activity.findViewById(R.id.home_child_container)) }
    }
}
