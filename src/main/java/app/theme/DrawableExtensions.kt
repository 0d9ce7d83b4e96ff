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

/**
 * Sets the bounds to [width] and the height that keeps the drawable's own aspect ratio (its
 * intrinsic size; without one, a square).
 */
fun Drawable.resizeToWidth(width: Int) {
    val height = if (intrinsicWidth > 0 && intrinsicHeight > 0) width * intrinsicHeight / intrinsicWidth else width
    setBounds(0, 0, width, height)
}
