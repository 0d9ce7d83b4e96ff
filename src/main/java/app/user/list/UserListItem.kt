/*
 * Tags each PublicUser as a followee or plain user row, and getUser unwraps either kind.
 */
package app.user.list

import com.solbevia.zenvator.model.PublicUser

sealed class UserListItem {

    fun getUser() = when (this) {
        is User -> value
        is Followee -> value
    }

    data class Followee(val value: PublicUser) : UserListItem()
    data class User(val value: PublicUser) : UserListItem()
}
