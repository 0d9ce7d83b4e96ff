/*
 * Checks the lineup tab against the seeded server, after the timetable has been loaded into a
 * tenant-named database. The first test taps an artist that the screen actually shows and expects
 * the detail fragment to appear. The second opens the artists/1 link and waits for the texts the
 * detail gets from the server. find walks the view tree depth first to reach cells by their text.
 */
package app.action

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.artist.detail.ArtistDetailFragment
import app.context.util.MainActivity
import app.context.util.appUrl
import app.tabs.TabHostFixture
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.MainTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The lineup tab shows the festival's artists, as the server serves them, in its day pages; tapping one opens its
 * detail, which loads the artist's profile, links and related artists (v1/artists/{id}).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class LineupTabTest {
    private val host = TabHostFixture()

    @After
    fun stop() = host.stop()

    @Test
    fun theLineupShowsTheServersArtistsAndOpensOne() {
        host.createStore(AppDatabase.build(host.context, host.tenant.preferencesName))
        host.loadTimetable()
        val fragment: LineupFragment = host.show(MainTab.LINEUP)
        val activity = fragment.requireActivity()
        val shown = host.texts(activity.window.decorView)
        // The first seeded artist name found among the on-screen texts, so the tap lands on a cell
        // that is laid out.
        val artist = host.seeded("artists").first { it in shown }

        // the artist's cell: the clickable view around its name
        var cell: View = find(activity.window.decorView) { it is TextView && it.text.toString() == artist }!!
        // The name's TextView itself may take no clicks, so the climb stops at the nearest
        // ancestor that has a listener.
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        cell.performClick()
        // Runs the posted fragment transaction, so the child detail exists when it is looked up.
        ShadowLooper.idleMainLooper()
        assertNotNull(fragment.childFragmentManager.findFragmentByTag(LineupFragment.CHILD_ARTIST_DETAIL_TAG))
    }

    /**
     * A 2000dp-tall screen lets more of the detail's rows be laid out, so their texts can be read.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun anArtistsDetailShowsItsProfileLinksAndRelatedArtistsFromTheServer() {
        host.createStore(AppDatabase.build(host.context, host.tenant.preferencesName))
        host.loadTimetable()
        val lineup: LineupFragment = host.show(MainTab.LINEUP)
        // the app's link to an artist (galtatro://artists/1 in the app)
        (lineup.requireActivity() as MainActivity).openUrl(DeepLink(host.context.appUrl("artists/1"), DeepLink.DeepLinkOpener.SYSTEM))
        ShadowLooper.idleMainLooper()
        val detail = lineup.childFragmentManager.findFragmentByTag(LineupFragment.CHILD_ARTIST_DETAIL_TAG) as ArtistDetailFragment
        // The profile arrives from the server after the fragment is shown; the assertions below
        // run only once its opening text appears.
        host.await { host.texts(detail.view).any { it.startsWith("Four-piece indie rock band") } }
        val shown = host.texts(detail.view)
        assertEquals("The Lanterns", shown.first())
        assertTrue("$shown", shown.containsAll(listOf("Website", "Instagram", "Spotify", "Neon Harbor")))
    }

    /**
     * Pre-order search: a view that matches is returned before its children are searched, and
     * children are tried in index order.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
