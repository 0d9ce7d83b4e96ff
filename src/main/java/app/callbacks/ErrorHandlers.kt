package app.callbacks

import app.logging.Logger
import io.reactivex.functions.Consumer

/** Error consumers of work whose failure leaves the screen as it is. */
object ErrorHandlers {
    /** Logs the error. */
    val logError = Consumer<Throwable> { Logger.log("Failed: $it") }
}
