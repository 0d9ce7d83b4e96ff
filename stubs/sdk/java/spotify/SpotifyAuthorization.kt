/*
 * Stand-in for Spotify's sign-in (its authorization page, where the user signs in and grants the app the scopes it
 * asks for), which can't be had here: a plain dialog that names the app and the scopes, and on "Sign in" gives an
 * authorization code at once, the code Spotify's redirect to the app would carry. The festival backend (here the
 * replacement server) swaps that code for the user's token. "Cancel" is the user closing the page.
 */
package spotify

import android.app.Activity
import com.galtatro.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.zenvator.api.SpotifyTokenAuth
import java.util.UUID

object SpotifyAuthorization {
    /** Asks the user to sign in for [auth]'s client and scopes; [onCode] gets the authorization code, or [onCancel] runs. */
    fun request(activity: Activity, auth: SpotifyTokenAuth, onCode: (String) -> Unit, onCancel: () -> Unit) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.playlist_maker_spotify_sign_in)
            .setMessage("${auth.clientId}: ${auth.scopes.joinToString(", ")}")
            .setPositiveButton(R.string.playlist_maker_sign_in) { _, _ -> onCode(UUID.randomUUID().toString()) }
            .setNegativeButton(R.string.playlist_maker_cancel) { _, _ -> onCancel() }
            .setOnCancelListener { onCancel() }
            .show()
    }
}
