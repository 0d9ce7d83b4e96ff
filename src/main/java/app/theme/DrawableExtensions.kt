package app.theme

import android.content.Context
import android.graphics.drawable.Drawable
import app.context.util.colorByName

/**
 * Tints the drawable with the theme colour named [key] (the store's colours first, then the
 * resources); without such a colour it is left as it is.
 */
fun Drawable.tintWithThemeColor(context: Context?, key: String) {
    val color = context?.colorByName(key) ?: return
    setTint(color)
}
