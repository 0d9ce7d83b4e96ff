package app.context.util


import com.solbevia.zenvator.ZenvatorApplication

/**
 * The app's single activity. Its screens reach the app's store through it.
 */
open class MainActivity : BaseActivity() {
    val store: AppStore
        get() = (application as ZenvatorApplication).store
}
