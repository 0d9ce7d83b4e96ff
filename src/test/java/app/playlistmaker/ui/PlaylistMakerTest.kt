package app.playlistmaker.ui

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.context.util.MainActivity
import app.home.HomeFragment
import app.store2.Action
import app.tabs.TabHostFixture
import applemusic.AppleMusicClient
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import spotify.SpotifyClient

/**
 * The playlist maker, opened by its link over the app's tabs: its parameters from the lineup in the database, Spotify's
 * sign-in (the stand-in's dialog), and the playlist made on the replacement server's Spotify or Apple Music.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class, qualifiers = "w411dp-h2400dp")
// the cover is compressed to a real JPEG, which the replacement Spotify checks
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaylistMakerTest {
    private val host = TabHostFixture()

    @After
    fun stop() = host.stop()

    /** The playlist maker's view, opened by its link once the server's timetable is in the database. */
    private fun open(): View {
        host.createStore(AppDatabase.build(host.context, host.tenant.preferencesName))
        host.loadTimetable()
        SpotifyClient.instance = SpotifyClient(host.context, host.server.baseUrl + "spotify/")
        AppleMusicClient.instance = AppleMusicClient(host.context, host.server.baseUrl + "apple_music/")
        val activity = host.show<HomeFragment>(MainTab.HOME).requireActivity() as MainActivity
        host.store.dispatch(Action.OpenUrlAction(DeepLink.fromPath("playlist_maker", activity)!!))
        host.await { activity.supportFragmentManager.fragments.any { it is PlaylistMakerDialog && it.view != null } }
        val view = activity.supportFragmentManager.fragments.first { it is PlaylistMakerDialog }.requireView()
        host.await { host.find(view, "DAY 2") != null }
        return view
    }

    private fun tap(view: View, text: String) = host.find(view, text)!!.performClick()

    /** The latest dialog, once it is Spotify's sign-in. */
    private fun signIn(): AlertDialog {
        host.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true && ShadowDialog.getLatestDialog() !== progress }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private var progress: Any? = null

    @Test
    fun twoDatesMakeASpotifyPlaylistOfTheirArtistsTracksInStartTimeOrder() {
        val view = open()
        tap(view, "DAY 1")
        tap(view, "DAY 2")
        tap(view, "Spotify")
        progress = ShadowDialog.getLatestDialog()
        signIn().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // the result, in place of the parameters
        host.await { host.texts(view).any { it.endsWith("Total tracks: 5") } }
        // the sets of both days by start time: Mika Sora, The Lanterns, Neon Harbor, (The Lanterns,) Kite Runners, Ame
        val playlist = host.server.state.table("spotify_playlists").single()
        assertEquals(listOf("0gt02track01", "0gt01track01", "0gt03track01", "0gt04track01", "0gt05track01"),
            (playlist["_tracks"] as JsonArray).map { it.jsonPrimitive.content })
        assertEquals("the cover was uploaded", 1, (playlist["_images"] as JsonArray).size)
    }

    @Test
    fun anAppleMusicPlaylistGetsItsTracksAddedWhichAppleAnswersWithNoContent() {
        val view = open()
        tap(view, "DAY 2")
        tap(view, "Apple Music")
        progress = ShadowDialog.getLatestDialog()
        signIn().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        host.await { host.texts(view).any { it.endsWith("Total tracks: 3") } }
        assertEquals(3, (host.server.state.table("apple_music_playlists").single()["_tracks"] as JsonArray).size)
    }

    @Test
    fun cancellingTheSignInShowsNoError() {
        val view = open()
        tap(view, "Spotify")
        progress = ShadowDialog.getLatestDialog()
        signIn().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        host.await { !(progress as AlertDialog).isShowing }
        assertFalse((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        assertTrue(host.server.state.table("spotify_playlists").isEmpty())
        assertTrue(host.find(view, "Spotify") != null)
    }
}
