package app.context.util

import androidx.appcompat.app.AppCompatActivity
import com.solbevia.zenvator.ZenvatorApplication

/**
 * The app's single activity. Its screens reach the app's store through it.
 */
open class MainActivity : AppCompatActivity() {
    val store: AppStore
        get() = (application as ZenvatorApplication).store
}
