package app.menu

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.galtatro.R

/**
 * A sheet's toolbar menu: its close item dismisses the sheet.
 */
class MenuItemClickListener(private val dialog: DialogFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.menu_close) return false
        dialog.dismiss()
        return true
    }
}
