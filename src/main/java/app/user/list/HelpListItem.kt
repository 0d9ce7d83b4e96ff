package app.user.list

/**
 * What a row of the user list (UserListAdapter) reports: a tap on the user, and on their
 * Instagram, Twitter, Spotify and Facebook.
 */
interface HelpListItem {
    fun onUserClick(userListItem: UserListItem)
    fun onUsernameClick(userListItem: UserListItem)
    fun onPrimaryIdentityClick(userListItem: UserListItem)
    fun onSecondaryIdentityClick(userListItem: UserListItem)
    fun onTertiaryIdentityClick(userListItem: UserListItem)
}
