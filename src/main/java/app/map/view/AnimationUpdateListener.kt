/*
 * Wraps a Kotlin lambda as a ValueAnimator update listener and passes it the animator on every
 * frame.
 */
package app.map.view

import android.animation.ValueAnimator

internal class AnimationUpdateListener(
        private val onUpdate: (ValueAnimator) -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        onUpdate(animation)
    }
}
