package graphics

import android.graphics.drawable.Drawable

/**
 * Sets the drawable's bounds to [width] pixels wide, its height scaled by the same factor, so an
 * html image keeps its aspect ratio. A drawable without an intrinsic size gets a square.
 */
fun Drawable.resizeToWidth(width: Int) {
    val height = if (intrinsicWidth > 0 && intrinsicHeight > 0) width * intrinsicHeight / intrinsicWidth else width
    setBounds(0, 0, width, height)
}
