package app.home

import android.view.View
import app.home.header.SimpleHeaderView

/**
 * The home header's navigation icon (the notifications bell): opens the notifications through the
 * header's listener.
 */
class NavigationClickListener(private val header: SimpleHeaderView) : View.OnClickListener {
    override fun onClick(v: View?) {
        header.listener?.onOpenSettings()
    }
}
