package app.sideeffects

import app.context.util.AppStore
import io.reactivex.disposables.Disposable

/**
 * Holds the app store, and the one running Twitter token request, for work that outlives the
 * screen that started it: the sign-in and account screens and their result handlers read the store
 * here and keep their request here, so leaving the screen does not cancel it.
 */
object AppHolder {
    @JvmField
    var store: AppStore? = null

    /**
     * The latest token request; a new request replaces the reference without disposing the old one.
     */
    @JvmField
    var subscription: Disposable? = null

    fun initialize(store: AppStore) {
        this.store = store
    }
}
