/*
 * Declares an abstract FrameLayout header whose subclasses fill themselves when bind receives the
 * menu items, the home model, a badge count and a listener.
 */
package app.home.header

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.home.HomeListener
import com.solbevia.zenvator.model.Home
import com.solbevia.zenvator.model.HomeItem

abstract class BaseHeaderView(context: Context,
                              attrs: AttributeSet?,
                              defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {

    }

    abstract fun bind(menus: HomeItem.Menus, home: Home, badgeCount: Int, listener: HomeListener)
}
