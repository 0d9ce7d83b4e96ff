package widget

import android.os.Handler
import com.google.android.material.button.MaterialButtonToggleGroup

/**
 * A toggle group's listener of its own buttons: each button that gets checked is handed back to
 * the group on the handler's thread, after the toggle has settled, so the group can tell its own
 * listeners.
 */
class ViewHandlerListener(
    private val host: Host,
    private val handler: Handler
) : MaterialButtonToggleGroup.OnButtonCheckedListener {

    /** The group that hears which of its buttons got checked. */
    fun interface Host {
        fun onButtonChecked(checkedId: Int)
    }

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (isChecked) handler.post { host.onButtonChecked(checkedId) }
    }
}
