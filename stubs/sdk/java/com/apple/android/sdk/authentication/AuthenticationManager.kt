/*
 * Stand-in for Apple's MusicKit sign-in (its authentication SDK, which no registry serves): with the developer token
 * the festival backend made, a plain dialog asks the user to sign in to Apple Music, and "Sign in" gives a Music user
 * token at once, as MusicKit's sign-in would. "Cancel" is the user closing it. The festival backend (here the
 * replacement server) registers that token with the developer token it made.
 */
package com.apple.android.sdk.authentication

import android.app.Activity
import com.galtatro.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.UUID

/** Why no user token came back. */
enum class TokenError(val errorCode: Int) {
    USER_CANCELLED(1),
    TOKEN_FETCH_ERROR(2)
}

/** What the sign-in gave: the Music user token, or the error. */
class TokenResult(val musicUserToken: String?, val error: TokenError?)

class AuthenticationManager(private val activity: Activity) {
    /** Signs the user in with [developerToken]; [callback] gets the result. */
    fun requestUserToken(developerToken: String, callback: (TokenResult) -> Unit) {
        if (developerToken.isBlank()) {
            callback(TokenResult(null, TokenError.TOKEN_FETCH_ERROR))
            return
        }
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.playlist_maker_apple_music_sign_in)
            .setPositiveButton(R.string.playlist_maker_sign_in) { _, _ -> callback(TokenResult(UUID.randomUUID().toString(), null)) }
            .setNegativeButton(R.string.playlist_maker_cancel) { _, _ -> callback(TokenResult(null, TokenError.USER_CANCELLED)) }
            .setOnCancelListener { callback(TokenResult(null, TokenError.USER_CANCELLED)) }
            .show()
    }
}
