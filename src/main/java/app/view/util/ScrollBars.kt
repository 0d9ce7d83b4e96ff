/*
 * Turns off both scroll bars of a view; scrolling itself is unaffected.
 */
package app.view.util

import android.view.View

fun View.hideScrollBars() {
    isVerticalScrollBarEnabled = false
    isHorizontalScrollBarEnabled = false
}
