package app.analytics

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.doOnLayout
import app.theme.tintWithThemeColor
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

/** Tints the item's icon with the theme colour named [name]. */
fun MenuItem.tintMenuItem(context: Context, name: String) {
    val drawable = icon?.mutate() ?: return
    drawable.tintWithThemeColor(context, name)
    setIcon(drawable)
}

/**
 * Puts a Material badge on the toolbar's menu item [iconId], or with 0 on its navigation icon
 * ([drawable] when the toolbar has none yet). Null when there is no such icon.
 */
fun addNavigationBadge(toolbar: Toolbar, iconId: Int, drawable: Drawable?): BadgeDrawable? {
    val badge = BadgeDrawable.create(toolbar.context)
    if (iconId != 0) {
        BadgeUtils.attachBadgeDrawable(badge, toolbar, iconId)
        return badge
    }
    if (toolbar.navigationIcon == null && drawable != null) toolbar.navigationIcon = drawable
    val button = navigationButton(toolbar) ?: return null
    button.doOnLayout { BadgeUtils.attachBadgeDrawable(badge, button) }
    return badge
}

/** Takes [badge] off the navigation icon and shows [drawable] there again. */
fun resetNavigationIcon(toolbar: Toolbar, badge: BadgeDrawable?, drawable: Drawable?) {
    if (badge != null) navigationButton(toolbar)?.let { BadgeUtils.detachBadgeDrawable(badge, it) }
    toolbar.navigationIcon = drawable
}

fun Toolbar.addBadge(iconId: Int, drawable: Drawable?): BadgeDrawable? = addNavigationBadge(this, iconId, drawable)

fun Toolbar.removeBadge(badge: BadgeDrawable?, drawable: Drawable?) = resetNavigationIcon(this, badge, drawable)

private fun navigationButton(toolbar: Toolbar): View? {
    val icon = toolbar.navigationIcon ?: return null
    return (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
        .firstOrNull { it is ImageButton && it.drawable === icon }
}
