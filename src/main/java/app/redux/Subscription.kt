package app.redux

/** A store subscription; any of its methods ends it. */
class Subscription(private val onEnd: () -> Unit) {
    fun unsubscribe() = onEnd()

    fun dispose() = onEnd()

    fun cancel() = onEnd()
}
