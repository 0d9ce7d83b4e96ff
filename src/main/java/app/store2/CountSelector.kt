/*
 * Returns the map field of the app state, read afresh on each call.
 */
package app.store2

class CountSelector(private val getAppState: () -> AppState): () -> Any? {
    override fun invoke(): Any? {
        return getAppState().map
    }
}
