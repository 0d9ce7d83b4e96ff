package app.logging

import io.reactivex.functions.Consumer

/** Logs the error of a request whose screen shows nothing of its failure. */
object ErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) = Logger.log("Request failed: $error")
}
