package app.useredit

import android.app.Activity
import android.content.Intent
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.context.util.MainActivity
import app.home.HomeFragment
import app.store2.Action
import app.store2.ViewEvent
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The user editor (galtatro://user_edit) saves a new display name and a picked image to the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class UserEditTest {
    private val fixture = TabHostFixture().apply { useAppLinks() }

    @After
    fun tearDown() {
        fixture.stop()
    }

    @Test
    fun savesANewDisplayName() {
        val store = fixture.createStore()
        var reloads = 0
        // The Submit count, 1 after StartAction and 2 after the link, orders the waits below.
        store.subscribe { event, _ -> if (event == ViewEvent.Submit) reloads++ }
        val activity = fixture.show<HomeFragment>(MainTab.HOME).requireActivity() as MainActivity
        store.dispatch(Action.StartAction)
        // The save below needs a primary user id, because the server's user is matched by that id.
        fixture.await { store.state.primaryUser.id.isNotEmpty() && reloads == 1 }

        store.dispatch(Action.OpenUrlAction(DeepLink("galtatro://user_edit", DeepLink.DeepLinkOpener.SYSTEM)))
        var editor: UserEditFragment? = null
        fixture.await {
            editor = activity.supportFragmentManager.findFragmentByTag("user_edit") as? UserEditFragment
            // Row 1 holds the text input and row 0 the image button, so waiting for row 1 means
            // both are bound.
            reloads == 2 && editor?.view?.findViewById<RecyclerView>(R.id.user_edit_recycler_view)?.findViewHolderForAdapterPosition(1) != null
        }
        val rows = editor!!.requireView().findViewById<RecyclerView>(R.id.user_edit_recycler_view)

        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<EditText>(R.id.user_edit_text_input).setText("Aki two")
        editor!!.requireView().findViewById<View>(R.id.user_edit_right_button).performClick()

        // The wait below reads this server record's attributes again on every poll.
        val user = fixture.server.state.users.single { it.id.toString() == store.state.primaryUser.id }
        // Both conditions must hold: the server has the new name and the editor has closed. Only
        // then is the store's user checked.
        fixture.await { user.attributes["display_name"] == JsonPrimitive("Aki two") && !editor!!.isAdded }
        assertEquals("Aki two", store.state.primaryUser.displayName)
    }

    /** The editor opened by its link, once its rows are bound. */
    private fun openEditor(): Pair<MainActivity, UserEditFragment> {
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
        // Returns the activity too, since the image test reads the results of the activities that
        // the editor starts through it.
        return activity to editor!!
    }

    @Test
    fun savesAPickedAndCroppedImageAsTheUsersImage() {
        val (activity, editor) = openEditor()
        // Robolectric starts no manifest provider: the host's part, the app's FileProvider that the crop goes through
        Robolectric.buildContentProvider(FileProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.galtatro.provider"; grantUriPermissions = true; exported = false })
        // A 64×64 red bitmap, written as a JPEG at quality 90 into filesDir. Its file URI is the
        // gallery's answer below.
        val picked = File(fixture.context.filesDir, "picked.jpg")
        picked.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }

        val rows = editor.requireView().findViewById<RecyclerView>(R.id.user_edit_recycler_view)
        // Row 0's image button starts the gallery pick for a result.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.user_edit_image_button).performClick()
        // the host's part: the gallery answers with the picked image, the crop activity with its output in place
        val host = shadowOf(activity)
        // Takes the next intent started for a result; receiveResult hands the answer back to the
        // activity under that intent's request code.
        val pick = host.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        host.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // A condition that is already true still idles the main looper once, so the pick result is
        // handled and the crop is started before it is read.
        fixture.await { true }
        val crop = host.nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        host.receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        // The editor holds a bitmap only once it has read the crop's output.
        fixture.await { editor.bitmap != null }

        editor.requireView().findViewById<View>(R.id.user_edit_right_button).performClick()
        val user = fixture.server.state.users.single { it.id.toString() == fixture.store.state.primaryUser.id }
        // A missing image attribute counts as JSON null, so the wait passes only when the server
        // stores a non-null image.
        fixture.await { (user.attributes["image"] ?: JsonNull) != JsonNull && !editor.isAdded }
        // singleOrNull gives null for zero rows or for several, so this asserts exactly one direct
        // upload.
        assertNotNull(fixture.server.state.table("direct_uploads").singleOrNull())
    }
}
