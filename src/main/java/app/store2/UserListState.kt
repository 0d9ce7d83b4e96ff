/*
 * Holds the API client and, for each timetable key, its user list, its fetch phase and the
 * subscription of its latest request.
 */
package app.store2

import app.api.ApiClient
import app.lineup.Timetable2
import app.lineup.UserList
import java.util.HashMap

data class UserListState(
    var api : ApiClient,
    val userListOf : HashMap<Timetable2, UserList>,
    val usersStateOf : HashMap<Timetable2, FetchState>,
    val disposableOf : HashMap<Timetable2, io.reactivex.disposables.Disposable>
) {
    /**
     * A key with no entry passes the reducer's fetch guards in the same way as WAITING.
     */
    enum class FetchState {
        WAITING,
        PREPARE_TO_FETCH,
        FETCHING,
        FETCHED
    }

    companion object {

    }
}
