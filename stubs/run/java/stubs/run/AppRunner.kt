/*
 * The run command's host (stubs/run): runs the app under Robolectric as a device would. RunApplication starts
 * the replacement server and the real Application; this launches MainActivity, lets the app load from the
 * server, then opens the deep link given as -Dlink (default galtatro://home) as a tap on it in another app would,
 * hands it what -Dtap and the other host settings ask for (HostEvents), prints the texts on screen and writes a PNG screenshot of the window to
 * target/screenshot.png. See the README's run command. Like Google Play services, it gives the shown maps a renderer (the
 * stand-in stubs.maps.MapRenderer, which draws nothing): what the maps were given is printed, and so are the activities
 * the app started (a share sheet, a browser ...).
 */
package stubs.run

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtatro.MainActivity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.maps.MapRenderer

@RunWith(RobolectricTestRunner::class)
@Config(application = RunApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner {
    private lateinit var activity: MainActivity

    @Test
    fun run() {
        // the frames wait for the clock, which idle moves on with the real one: an animation that runs for ever (a pass's
        // time card) would otherwise move the clock on with each frame it asks for, and idling would never end
        ShadowChoreographer.setPaused(true)
        val link = System.getProperty("link")?.takeIf { it.isNotBlank() } ?: "galtatro://home"
        val intent = Intent(Intent.ACTION_VIEW).setClassName("com.galtatro", MainActivity::class.java.name)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
        // the app fetches from the server on io threads and shows the results on the main thread; then the link is
        // opened, as a tap on it in another app would
        val wait = System.getProperty("wait")?.toLongOrNull() ?: 8000L
        idle(wait / 2)
        controller.newIntent(Intent(intent).setData(Uri.parse(link)))
        idle(wait / 2)
        HostEvents.deliver(controller, ::idle)
        // the window on top: a dialog the app shows above its tabs (a questionnaire), else the activity's own
        val root = (ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window ?: controller.get().window).decorView.rootView
        println("== $link")
        texts(root).forEach { println(it) }
        MapRenderer.handTo(controller.get()).forEach { map ->
            println("== map: camera at ${map.camera.target.latitude},${map.camera.target.longitude} zoom ${map.camera.zoom}; " +
                "markers ${map.markers.map { it.title }}; ground overlays ${map.groundOverlays.size}")
        }
        generateSequence { shadowOf(controller.get()).nextStartedActivity }.forEach { started ->
            @Suppress("DEPRECATION") val shared = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
            println("== started: $started" + (shared?.let { " sharing ${it.type} ${it.extras?.get(Intent.EXTRA_STREAM)}" } ?: ""))
        }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot") ?: "target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
    }

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            MapRenderer.handTo(activity)
            // the main looper's clock moves on with the real one, so the views' frames are drawn
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
