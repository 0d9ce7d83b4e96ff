package graphics

import android.graphics.drawable.Drawable

/** Sets the drawable's bounds to [width] wide, its height keeping the intrinsic aspect ratio. */
fun Drawable.resizeToWidth(width: Int) {
    val w = intrinsicWidth
    val h = intrinsicHeight
    val height = if (w > 0 && h > 0) width * h / w else width
    setBounds(0, 0, width, height)
}
