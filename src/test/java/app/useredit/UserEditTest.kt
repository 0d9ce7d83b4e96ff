package app.useredit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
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
import java.io.File
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The user editor (galtatro://user_edit) saves a new display name and a picked, cropped image to the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
// the picked image is decoded and sent as real PNG and JPEG bytes
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
    fun savesANewDisplayNameAndImage() {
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

        // a picked image (the gallery's part), then the crop's result
        val picked = File(fixture.context.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.user_edit_image_button).performClick()
        val host = shadowOf(activity)
        val pick = host.nextStartedActivityForResult
        host.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        fixture.await { host.peekNextStartedActivityForResult() != null }
        val crop = host.nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        host.receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        fixture.await { editor!!.bitmap != null }

        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<EditText>(R.id.user_edit_text_input).setText("Aki two")
        editor!!.requireView().findViewById<View>(R.id.user_edit_right_button).performClick()

        val user = fixture.server.state.users.single { it.id.toString() == store.state.primaryUser.id }
        fixture.await { user.attributes["display_name"] == JsonPrimitive("Aki two") && !editor!!.isAdded }
        val image = user.attributes["image"] as JsonObject
        assertEquals(JsonPrimitive(64), image["width"])
        assertEquals(JsonPrimitive(48), image["height"])
        assertEquals("Aki two", store.state.primaryUser.displayName)
    }
}
