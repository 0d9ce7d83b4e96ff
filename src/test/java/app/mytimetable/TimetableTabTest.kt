package app.mytimetable

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import androidx.viewpager.widget.ViewPager
import app.context.util.appUrl
import app.context.util.myTimetableImageFile
import app.context.util.uriForFile
import app.store2.Action
import app.tabs.TabHostFixture
import app.timetable.TimetableItemCell
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.run.RunApplication

/**
 * The timetable tab shows the day's stages (under their category's name when they have one) and sets, as the server
 * serves them, in its grid; my timetable is shared as an image of its sets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class TimetableTabTest {
    private val host = TabHostFixture()

    @After
    fun stop() = host.stop()

    @Test
    fun theTimetableShowsTheServersStagesAndSets() {
        host.createStore(AppDatabase.build(host.context, host.tenant.preferencesName))
        host.loadTimetable()
        val activity = host.show<TimetableFragment2>(MainTab.TIMETABLE).requireActivity()
        val shown = host.texts(activity.window.decorView)
        assertTrue("$shown", (host.seeded("stages") + host.seeded("stage_categories")).any { it in shown })
        assertTrue("$shown", host.seeded("artists").any { it in shown })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun myTimetableIsSharedAsAnImageWithItsSetsDrawn() {
        val store = host.createStore(AppDatabase.build(host.context, host.tenant.preferencesName))
        host.loadTimetable()
        val timetable = host.show<TimetableFragment2>(MainTab.TIMETABLE)
        val activity = timetable.requireActivity()
        // my timetable (galtatro://timetable?page=my_timetable in the app), with two sets of its day liked as a double tap does
        timetable.showUrl(DeepLink(host.context.appUrl("timetable?page=my_timetable"), DeepLink.DeepLinkOpener.SYSTEM))
        val day = timetable.requireView().findViewById<ViewPager>(R.id.my_timetable_view_pager).currentItem
        var shown: MyTimetableFragment? = null
        host.await {
            shown = timetable.childFragmentManager.fragments.filterIsInstance<MyTimetableFragment>()
                .firstOrNull { it.view != null && it.getFestivalDate() == store.state.timetable.dates[day] }
            shown != null
        }
        val page = shown!!
        store.state.timetable.dates[day].stages.flatMap { it.timetableItems }.take(2)
            .forEach { store.dispatch(Action.LikeAction(it.id)) }
        host.await { cells(page.getTimetableView().contentSpreadSheetView).size == 2 }

        // the device's share sheet, and the app's file provider it reads from, as a device has them
        RunApplication.addShareSheet(host.context)
        page.requireView().findViewById<View>(R.id.my_timetable_share_button).performClick()
        host.await { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", share.type)
        @Suppress("DEPRECATION") val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // the file provider's uri of my timetable's image file
        val file = host.context.myTimetableImageFile()
        assertEquals(host.context.uriForFile(file), uri)
        val image = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

        // below the header and the day tabs, the hour header and then the grid: each liked set's cell as it is drawn (but for
        // the now indicator and edges)
        val view = page.getTimetableView()
        val grid = view.contentSpreadSheetView
        assertEquals(view.hourHeader.width + grid.width + view.hourHeaderRight.width, image.width)
        for (cell in cells(grid)) {
            val at = Rect(0, 0, cell.width, cell.height).also { grid.offsetDescendantRectToMyCoords(cell, it) }
            val drawn = Bitmap.createBitmap(image, view.hourHeader.width + at.left, image.height - grid.height + at.top, cell.width, cell.height)
            val own = cell.drawToBitmap()
            val same = (0 until cell.width * cell.height).count { drawn.getPixel(it % cell.width, it / cell.width) == own.getPixel(it % cell.width, it / cell.width) }
            assertTrue("$same of ${cell.width * cell.height} pixels as the cell draws them", same > cell.width * cell.height * 9 / 10)
        }
    }

    private fun cells(view: View): List<TimetableItemCell> = when (view) {
        is TimetableItemCell -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cells(view.getChildAt(it)) }
        else -> emptyList()
    }
}
