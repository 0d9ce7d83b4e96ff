/*
 * Selects whether a list shows followees or users; no data attached.
 */
package com.solbevia.zenvator.model

enum class UserListType {
    FOLLOWEES, USERS
}
