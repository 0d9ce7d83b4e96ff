/*
 * Holds followees and other users with their paging state and computes the next page request.
 */
package app.lineup

import com.solbevia.zenvator.api.Paging
import com.solbevia.zenvator.model.PublicUser
import com.solbevia.zenvator.model.UserListType
import kotlin.Pair as Pair2

data class UserList constructor(
  val followees: ArrayList<PublicUser>,
  val users: ArrayList<PublicUser>,
  var followeesPaging: Paging?,
  var usersPaging: Paging?,
) {
  // Followees are paged first, then users; null once both are exhausted
  fun nextPageRequest(): Pair2<UserListType, Int>? {
    val followeesType = UserListType.FOLLOWEES
    val usersType = UserListType.USERS
    // No paging yet means that list was never fetched, so its first page is requested.
    if (followeesPaging == null) {
      return Pair2(followeesType, 1)
    }
    // For example, currentPage 2 of 3 gives (FOLLOWEES, 3); 3 of 3 falls through to users, which
    // start at page 1 when usersPaging is null.
    val followeesPage = followeesPaging!!
    val nextFolloweesPageNum =
      if (followeesPage.currentPage < followeesPage.totalPages) followeesPage.currentPage + 1 else null
    if (nextFolloweesPageNum != null) {
      return Pair2(followeesType, nextFolloweesPageNum)
    }
    if (usersPaging == null) {
      return Pair2(usersType, 1)
    }
    val usersPage = usersPaging!!
    val nextUsersPageNum =
      if (usersPage.currentPage < usersPage.totalPages) usersPage.currentPage + 1 else null
    if (nextUsersPageNum != null) {
      return Pair2(usersType, nextUsersPageNum)
    }
    return null
  }

  companion object
}
