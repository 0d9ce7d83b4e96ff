package app.context.util

import androidx.fragment.app.DialogFragment
import com.solbevia.zenvator.ZenvatorApplication
import java.util.LinkedList

/**
 * The app's single activity. Its screens reach the app's store through it, and its dialogs and
 * sheets are shown one at a time from a queue.
 */
open class MainActivity : BaseActivity() {
    val store: AppStore
        get() = (application as ZenvatorApplication).store

    private val dialogQueue = LinkedList<Pair<DialogFragment, String>>()
    private var currentDialog: DialogFragment? = null

    /** Queues a dialog; it shows once those before it are dismissed. */
    fun enqueueDialog(dialog: DialogFragment, tag: String) {
        dialogQueue.add(dialog to tag)
        showNextDialog()
    }

    /** Shows the next queued dialog, unless one is showing or the state can't be saved. */
    fun showNextDialog() {
        if (currentDialog != null || supportFragmentManager.isStateSaved) return
        val (dialog, tag) = dialogQueue.poll() ?: return
        currentDialog = dialog
        dialog.show(supportFragmentManager, tag)
    }

    /** Called when the current dialog is dismissed: the next one may show. */
    fun clearCurrentDialog() {
        currentDialog = null
        showNextDialog()
    }
}
