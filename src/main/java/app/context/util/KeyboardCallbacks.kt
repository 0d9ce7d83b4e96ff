/*
 * Pair of callbacks that KeyboardVisibilityListener calls when the soft keyboard's visibility
 * flips.
 */
package app.context.util

interface KeyboardCallbacks {
    fun onKeyboardShown()
    fun onKeyboardHidden()
}
