package com.solbevia.zenvator

import android.app.Application
import app.context.util.AppStore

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

    companion object {
        /** Read by the FCM token listener; no setting depends on it. */
        const val DEFAULT_VALUE = 0
    }
}
