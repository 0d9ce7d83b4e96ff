package app.twitter

import android.net.Uri
import androidx.fragment.app.Fragment
import app.helpers.openUri
import com.solbevia.zenvator.api.TwitterRequestToken
import io.reactivex.functions.Consumer

/**
 * Opens Twitter's authorization page for a request token; the browser comes back to the app with
 * the twitter-login-callback link, which completes the request's action.
 */
class TwitterTokenConsumer(private val fragment: Fragment) : Consumer<TwitterRequestToken> {
    override fun accept(token: TwitterRequestToken) = fragment.openUri(Uri.parse(token.authorizeUrl))
}
