/*
 * Part of the run command's host (stubs/run), for the run command and the start test: the app's real
 * Application, preceded by what the device would do before it. It starts the replacement server for the
 * festival backend (stubs/server) on the port the bundled tenant file's baseURL names, and plays the part
 * of the manifest's providers (Firebase's init provider, Picasso's, the file provider), which Robolectric does not
 * start, and of the system's share sheet, which a device has.
 */
package stubs.run

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.FileProvider
import app.context.util.preferences
import com.galtatro.R
import com.google.firebase.FirebaseApp
import com.solbevia.zenvator.model.Tenant
import com.squareup.picasso.PicassoProvider
import java.net.URI
import java.time.LocalDate
import kotlinx.serialization.json.Json
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.FestivalServer
import stubs.backend.moveFestivalTo
import stubs.backend.setAppVersion

class RunApplication : com.galtatro.Application() {
    override fun onCreate() {
        if (server == null) {
            val tenantJson = resources.openRawResource(R.raw.sakae_2022_production).bufferedReader().use { it.readText() }
            val baseUrl = Json { ignoreUnknownKeys = true }.decodeFromString(Tenant.serializer(), tenantJson).baseURL
            server = FestivalServer().start(URI(baseUrl).port)
            // the host's settings (README "Background jobs"): the app version the server requires, the festival's first day
            System.getProperty("stubs.appVersion")?.let { server!!.state.setAppVersion("android", it) }
            System.getProperty("stubs.festivalStart")?.let { server!!.state.moveFestivalTo(LocalDate.parse(it)) }
        }
        // Android's runtime always has a default handler for uncaught exceptions (Crashlytics hands on to it). Set on
        // every start: an earlier test's Crashlytics handler, still the default, holds no handler to hand on to.
        handleUncaught()
        // -Dtoken: the device is signed in as the account with this bearer token (a seeded one: seed-token-aki)
        System.getProperty("token")?.takeIf { it.isNotBlank() }?.let { preferences.edit().putString("token", it).commit() }
        FirebaseApp.initializeApp(this)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.galtatro.com.squareup.picasso")
        addShareSheet(this)
        super.onCreate()
    }

    companion object {
        /** One server for the process: the tenant file names one port. */
        var server: FestivalServer? = null

        /**
         * The system's share sheet (a chooser that an ACTION_CHOOSER intent resolves to), as a device has it, and the
         * manifest's file provider that the shared files are read from.
         */
        fun addShareSheet(context: Context) {
            val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
            shadowOf(context.packageManager).addActivityIfNotPresent(chooser)
            shadowOf(context.packageManager).addIntentFilterForActivity(chooser,
                IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
            val files = context.packageManager.getProviderInfo(ComponentName(context, FileProvider::class.java), PackageManager.GET_META_DATA)
            Robolectric.buildContentProvider(FileProvider::class.java).create(files)
        }

        /**
         * Android's default handler of uncaught exceptions: one on the main thread is the app's crash, which ends the
         * app, and so the run command, and fails the test it happens in; other threads' (Firebase's, which want Google
         * Play services) are printed only.
         */
        fun handleUncaught() = Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (thread != Looper.getMainLooper().thread) System.err.println("Uncaught in ${thread.name}: $e")
            else throw AssertionError("FATAL EXCEPTION: ${thread.name}: the app crashed", e)
        }
    }
}
