package work

import app.store2.Action
import com.solbevia.zenvator.ZenvatorApplication

/**
 * Posted on the main looper a few seconds after Firebase returns the registration token, so the
 * tenant and user are set up before the store receives the token and sends it to the backend.
 */
class DelayedTask(private val application: ZenvatorApplication, private val token: String) : Runnable {
    override fun run() {
        application.store.dispatch(Action.ReceiveFcmTokenAction(token))
    }
}
