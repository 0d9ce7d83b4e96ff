/*
 * Effects that report the start, success and failure of fetching a user list, each keyed by its
 * Timetable2.
 */
package app.store2

import app.lineup.Timetable2

sealed class UserListEffect {
    data class Fetching(val id: Timetable2) : UserListEffect()
    data class Fetched(val id: Timetable2) : UserListEffect()
    data class FailedToFetch(val id: Timetable2, val error: Throwable) : UserListEffect()
}
