/*
 * Names which profile is meant: the user's own or another user.
 */
package app.profile

internal enum class ProfileTarget {
    MY_PROFILE, USER
}
