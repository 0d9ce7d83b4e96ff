/*
 * Reads the timetable field from the current app state on each call.
 */
package app.store2

class BlockedSelector(private val getAppState: () -> AppState) : () -> Any? {
    override fun invoke(): Any? {
        return getAppState().timetable
    }
}
