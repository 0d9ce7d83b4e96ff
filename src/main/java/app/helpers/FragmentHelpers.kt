package app.helpers

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.context.util.AppStore
import app.context.util.store
import com.google.firebase.analytics.FirebaseAnalytics
import com.solbevia.zenvator.ZenvatorApplication

/** The store of the activity the fragment is in, as the screens that call it their store name it. */
@JvmName("fragmentStore")
fun Fragment.getStore(): AppStore? = getNavigator(this)

/** The app's store, from a view's context. */
fun Context.getStore(): AppStore? = store

/** The application of the activity the fragment is in, as a fragment's own call. */
@JvmName("fragmentZenvatorApplication")
fun Fragment.getZenvatorApplication(): ZenvatorApplication? = getZenvatorApplication(this)

/** Reports the fragment's screen to analytics: Firebase's screen_view, named by the fragment's class. */
fun Fragment.trackScreenView() {
    val context = context ?: return
    val parameters = Bundle().apply { putString(FirebaseAnalytics.Param.SCREEN_CLASS, this@trackScreenView.javaClass.simpleName) }
    FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, parameters)
}
