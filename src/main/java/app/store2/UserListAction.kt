/*
 * Actions for user lists, each keyed by a Timetable2 id. Loaded carries a page of users, their
 * list type and a Paging value that may be null.
 */
package app.store2

import app.lineup.Timetable2
import com.solbevia.zenvator.api.Paging
import com.solbevia.zenvator.model.PublicUser
import com.solbevia.zenvator.model.UserListType

sealed class UserListAction {

    data class FetchUsers(val id: Timetable2) : UserListAction()

    data class FetchNextUsers(val id: Timetable2) : UserListAction()

    /**
     * paging is nullable, so consumers must handle a page without Paging information.
     */
    data class Loaded(val id: Timetable2, val users: ArrayList<PublicUser>, val userType: UserListType, val paging: Paging?) :
        UserListAction()

    data class LoadFailed(val id: Timetable2, val error: Throwable) : UserListAction()

    data class Fetching(val id: Timetable2) : UserListAction()
}
