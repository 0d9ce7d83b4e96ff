package app.menu

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment

/**
 * The menu of a sheet's toolbar (R.menu.dialog): its one item closes the sheet.
 */
class MenuItemClickListener(private val sheet: DialogFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        sheet.dismiss()
        return true
    }
}
