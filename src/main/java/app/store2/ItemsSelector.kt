/*
 * Returns the lineup field of the current app state on each call.
 */
package app.store2

class ItemsSelector(private val getAppState: () -> AppState) : () -> Any {
    override fun invoke(): Any {
        return getAppState().lineup
    }
}
