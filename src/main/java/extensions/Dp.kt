package extensions

import android.view.View
import app.context.util.dpToPx

/** [value] density-independent pixels in pixels, on [view]'s screen. */
fun dp(view: View, value: Float): Float = view.dpToPx(value)
