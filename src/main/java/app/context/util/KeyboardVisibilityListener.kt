/*
 * Turns layout passes into keyboard show and hide events. On each global layout it measures
 * visibility with isKeyboardVisible and compares the result with a shared BooleanRef. It calls a
 * callback only when the value changes.
 */
package app.context.util

import android.app.Activity
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

class KeyboardVisibilityListener(
    val activity: Activity,
    val keyboardState: Ref.BooleanRef,
    val callbacks: KeyboardCallbacks
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val isVisible = activity.isKeyboardVisible()
        // The shared ref keeps repeated layouts without a change silent; its starting value
        // decides what the first layout reports.
        if (keyboardState.element != isVisible) {
            keyboardState.element = isVisible
            if (isVisible) {
                callbacks.onKeyboardShown()
            } else {
                callbacks.onKeyboardHidden()
            }
        }
    }
}
