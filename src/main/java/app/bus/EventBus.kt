package app.bus

import io.reactivex.disposables.Disposable

/**
 * Releases the screens' subscriptions: the profile's artist request, the spot detail's loads.
 */
object EventBus {
    /** Disposes [disposable] unless it is null or already disposed. */
    @JvmStatic
    fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) disposable.dispose()
    }
}
