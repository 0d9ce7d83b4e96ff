package app.rx

import app.logging.Logger
import io.reactivex.functions.Consumer

/** The error consumer of a load whose failure leaves the screen as it is: it logs the error. */
object RxErrorHandler {
    val ERROR_CONSUMER = Consumer<Throwable> { Logger.log("Load failed: $it") }
}
