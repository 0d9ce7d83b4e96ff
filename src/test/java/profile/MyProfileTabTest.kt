package profile

import app.context.util.preferences
import app.tabs.TabHostFixture
import app.store2.Action
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.MainTab
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The my-profile tab shows the signed-in user the server knows and the artists of the sets in their timetable. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class MyProfileTabTest {
    private lateinit var tab: TabHostFixture

    @Before
    fun start() {
        tab = TabHostFixture()
    }

    @After
    fun stop() = tab.stop()

    @Test
    fun showsTheUserAndTheirArtistsFromTheServer() {
        // this device is the seeded account Aki (sets 1, 2 and 4 on the server)
        tab.context.preferences.edit().putString("token", "seed-token-aki").commit()
        val store = tab.createStore(AppDatabase.build(tab.context, tab.tenant.preferencesName))
        // the app has its user (v1/me) and its lineup (v1/timetables) before the tab opens
        store.dispatch(Action.ReloadAction)
        tab.loadTimetable()
        tab.await { store.state.user.displayName == "Aki" }

        val profile: MyProfileFragment = tab.show(MainTab.MY_PROFILE)
        val list = profile.requireView().findViewById<android.view.View>(R.id.user_detail_recycler_view)
        tab.await { tab.find(list, "The Lanterns") != null }
        val texts = tab.texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("Aki", "Front row for The Lanterns", "The Lanterns")))
    }

    @Test
    fun aRefreshTheServerRefusesStopsTheIndicator() {
        tab.context.preferences.edit().putString("token", "seed-token-aki").commit()
        val store = tab.createStore(AppDatabase.build(tab.context, tab.tenant.preferencesName))
        store.dispatch(Action.ReloadAction)
        tab.await { store.state.user.displayName == "Aki" }
        val profile: MyProfileFragment = tab.show(MainTab.MY_PROFILE)

        // the server no longer knows the token, so v1/users/{id}/artists fails: the error handler (TaskDispatcher
        // kind 22) ends the pull-to-refresh that the gesture started
        tab.server.state.users.removeIf { it.token == "seed-token-aki" }
        profile.swipeRefreshLayout.isRefreshing = true
        profile.onRefresh()
        tab.await { !profile.swipeRefreshLayout.isRefreshing }
    }
}
