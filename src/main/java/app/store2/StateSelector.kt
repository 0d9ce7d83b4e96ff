/*
 * Returns the userList field of the current app state on each call.
 */
package app.store2

class StateSelector(private val getAppState: () -> AppState) : () -> Any {
    override fun invoke(): Any {
        return getAppState().userList
    }
}
