package errors

import app.logging.Logger
import io.reactivex.functions.Consumer

/**
 * Logs the error of a background job that has no screen of its own to report it on.
 */
object ErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.log("Background job failed: ${error.message}")
    }
}
