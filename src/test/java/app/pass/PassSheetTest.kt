package app.pass

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.context.util.MainActivity
import app.context.util.AppConstants
import app.context.util.preferences
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import com.solbevia.zenvator.service.PassUpdater
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.id
import stubs.backend.str

/**
 * The pass sheet: the reserved button of a set on the artist's page opens the set's passes; using the cloakroom pass
 * (after its confirm) uses it through the pass API (PUT v1/my/passes/{id}) and the sheet shows it used.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PassSheetTest {
    private val host = TabHostFixture()

    @After
    fun stop() {
        PassUpdater.store = null
        AppConstants.appName = "zenvator"
        host.stop()
    }

    private fun sheet(fm: FragmentManager): PassDetailFragment? =
        fm.fragments.firstNotNullOfOrNull { it as? PassDetailFragment ?: sheet(it.childFragmentManager) }

    @Test
    fun usingAPassChangesItOnTheServerAndOnTheSheet() {
        // the app's own links (galtatro://), as com.galtatro.Application names its scheme
        AppConstants.appName = "galtatro"
        // Aki holds ticket 1, whose cloakroom pass (1) goes with Mika Sora's set (timetable 2)
        host.context.preferences.edit().putString("token", "seed-token-aki").commit()
        val store = host.createStore(AppDatabase.build(host.context, host.tenant.preferencesName))
        host.loadTimetable()
        PassUpdater.store = store
        PassUpdater.subscribe()
        host.await { store.state.passes.isNotEmpty() }
        val activity = host.show<androidx.fragment.app.Fragment>(MainTab.LINEUP).requireActivity() as MainActivity

        activity.openUrl(DeepLink("galtatro://artists/2", DeepLink.DeepLinkOpener.SYSTEM))
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.artist_detail_timetable_reserved_button).performClick()
        host.await { sheet(activity.supportFragmentManager)?.view != null }
        val sheet = sheet(activity.supportFragmentManager)!!
        host.await { host.find(sheet.view, "Use") != null }

        host.find(sheet.view, "Use")!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.await { host.find(sheet.view, "Used") != null }
        assertEquals("used", host.server.state.table("passes").single { it.id == 1 }.str("status"))
    }
}
