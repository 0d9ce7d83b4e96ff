package app.map.view

import android.animation.TypeEvaluator

/**
 * An evaluator to animate between two points for use with ValueAnimator.ofObject().
 * The interpolated point is returned minus the renderer's scaled offset.
 * @param projection The renderer whose scaled offset is subtracted from the result
 */
internal class PointEvaluator<T>(private val projection: GroundOverlayRenderer) : TypeEvaluator<ScaledPoint> {

    /**
     * Linear interpolation, then offset removal. For example, start (0,0), end (10,20) and
     * fraction 0.5 give (5,10) minus scaledOffset().
     */
    override fun evaluate(fraction: Float, startValue: ScaledPoint, endValue: ScaledPoint): ScaledPoint {
        val delta = endValue - startValue
        val result = startValue + ScaledPoint(fraction * delta.x, fraction * delta.y)
        return result - projection.scaledOffset()
    }

}
