package app.context.util

import app.logging.DefaultLogger
import app.logging.Logger

/**
 * Process-wide mutable settings that any code may reassign.
 */
object AppConstants {
    var appName: String = "zenvator"
    var debugEnabled: Boolean = true
    var logger: Logger = DefaultLogger()

    /** The scheme of the app's own deep links. */
    val appScheme: String
        get() = appName
}
