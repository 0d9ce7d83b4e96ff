package app.useredit

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.context.util.AppConstants
import app.context.util.MainActivity
import app.home.HomeFragment
import app.store2.Action
import app.store2.ViewEvent
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The user editor (galtatro://user_edit) saves a new display name to the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class UserEditTest {
    private val fixture = TabHostFixture()
    private val appName = AppConstants.appName

    @Before
    fun setUp() {
        AppConstants.appName = "galtatro"
    }

    @After
    fun tearDown() {
        fixture.stop()
        AppConstants.appName = appName
    }

    @Test
    fun savesANewDisplayName() {
        val store = fixture.createStore()
        var reloads = 0
        store.subscribe { event, _ -> if (event == ViewEvent.Submit) reloads++ }
        val activity = fixture.show<HomeFragment>(MainTab.HOME).requireActivity() as MainActivity
        store.dispatch(Action.StartAction)
        fixture.await { store.state.primaryUser.id.isNotEmpty() && reloads == 1 }

        store.dispatch(Action.OpenUrlAction(DeepLink("galtatro://user_edit", DeepLink.DeepLinkOpener.SYSTEM)))
        var editor: UserEditFragment? = null
        fixture.await {
            editor = activity.supportFragmentManager.findFragmentByTag("user_edit") as? UserEditFragment
            reloads == 2 && editor?.view?.findViewById<RecyclerView>(R.id.user_edit_recycler_view)?.findViewHolderForAdapterPosition(1) != null
        }
        val rows = editor!!.requireView().findViewById<RecyclerView>(R.id.user_edit_recycler_view)

        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<EditText>(R.id.user_edit_text_input).setText("Aki two")
        editor!!.requireView().findViewById<View>(R.id.user_edit_right_button).performClick()

        val user = fixture.server.state.users.single { it.id.toString() == store.state.primaryUser.id }
        fixture.await { user.attributes["display_name"] == JsonPrimitive("Aki two") && !editor!!.isAdded }
        assertEquals("Aki two", store.state.primaryUser.displayName)
    }
}
