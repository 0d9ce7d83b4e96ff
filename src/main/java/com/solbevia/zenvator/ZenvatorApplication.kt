package com.solbevia.zenvator

import android.app.Application
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.context.util.AppStore
import app.context.util.NotificationReceiver
import applemusic.AppleMusicClient
import spotify.SpotifyClient

/**
 * The shared application base of the festival apps: it holds the app's store and the environment
 * the subclass sets up in onCreate.
 */
open class ZenvatorApplication : Application() {
    lateinit var store: AppStore

    /** "production", or another environment whose name prefixes the notification topics. */
    var ZENVATOR_ENV: String = "production"

    val appEnv: String
        get() = ZENVATOR_ENV

    /** Minutes before a set that its reminder fires. */
    open val retryCount: Int = 15

    /** The playlist maker's switch: my timetable offers it (its playlist button) while this is true. */
    open val isEnabled: Boolean = true

    override fun onCreate() {
        super.onCreate()
        // A tapped news notification and a new FCM token come back as these broadcasts; the
        // receiver acts only when registered on the application.
        val filter = IntentFilter().apply {
            addAction("NEW_FCM_TOKEN")
            addAction("OPEN_URL")
        }
        ContextCompat.registerReceiver(this, NotificationReceiver(), filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // the music services the playlist maker makes its playlists on (settings_playlist.xml says where)
        SpotifyClient.instance = SpotifyClient(this)
        AppleMusicClient.instance = AppleMusicClient(this)
    }

    companion object {
        /** Read by the FCM token listener; no setting depends on it. */
        const val DEFAULT_VALUE = 0
    }
}
