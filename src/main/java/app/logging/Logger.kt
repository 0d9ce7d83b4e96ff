package app.logging

import android.util.Log
import app.context.util.AppConstants

/** The app's log; the static calls go to AppConstants.logger. */
interface Logger {
    fun write(message: String)

    companion object {
        @JvmStatic
        fun log(message: String) = AppConstants.logger.write(message)

        @JvmStatic
        fun i(message: String) = AppConstants.logger.write(message)
    }
}

/** Writes to logcat while AppConstants.debugEnabled is on. */
class DefaultLogger : Logger {
    override fun write(message: String) {
        if (AppConstants.debugEnabled) Log.i(AppConstants.appName, message)
    }
}
