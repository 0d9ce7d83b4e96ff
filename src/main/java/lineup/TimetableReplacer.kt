package lineup

import app.lineup.Timetable
import app.store2.AppState
import java.util.concurrent.Callable

/**
 * Replaces the tenant database's timetable with a freshly fetched one: every table is cleared,
 * then the timetable is written. Runs off the main thread, as the first step of TimetableUpdater's
 * stream; true when it was written, and an error when the state has no database.
 */
class TimetableReplacer(private val state: AppState, private val timetable: Timetable) : Callable<Boolean> {
    override fun call(): Boolean {
        val database = state.database ?: throw Exception("database isn't initialized")
        database.clearAllTables()
        database.saveTimetable(timetable)
        return true
    }
}
