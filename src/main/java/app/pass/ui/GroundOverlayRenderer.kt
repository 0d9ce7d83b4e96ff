package app.pass.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable

/**
 * One step of the time pass's colour cycle: as the animation runs from 0 to 1, the card's gradient
 * moves from (initial, medium) to (medium, high).
 */
class GroundOverlayRenderer(
    private val evaluator: ArgbEvaluator,
    private val initial: Int,
    private val medium: Int,
    private val high: Int,
    private val drawable: GradientDrawable
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        drawable.colors = intArrayOf(
            evaluator.evaluate(fraction, initial, medium) as Int,
            evaluator.evaluate(fraction, medium, high) as Int
        )
    }
}
