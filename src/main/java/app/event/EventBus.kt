package app.event

import io.reactivex.disposables.Disposable

/** Ends background work a screen started, when it still runs. */
object EventBus {
    @JvmStatic
    fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) disposable.dispose()
    }
}
