package app.store2

import com.solbevia.zenvator.model.User

/**
 * The account's session actions. Signing out drops the signed-in user: SignedOut stores an empty
 * user and starts the app over (StartAction), whose sign-up with the device's token ends the
 * signed-in session on the server and brings back the device's guest user.
 */
object UserSessionAction {
    @JvmField
    val SignOutAction: Action = Action.SignedOut(User(""))
}
