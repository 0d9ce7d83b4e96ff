/*
 * Holds the Dp tween specs for the dropdown menu: a 120 ms fade-in with FastOutSlowInEasing and no
 * delay, and a 150 ms fade-out on its own cubic bezier curve, also with no delay.
 */
package ui.overlay

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Dp

internal object DropdownMenuAnimations {
    val fadeInSpec: TweenSpec<Dp> = tween(
        durationMillis = 120,
        delayMillis = 0,
        easing = FastOutSlowInEasing,
    )
    val fadeOutSpec: TweenSpec<Dp> = tween(
        durationMillis = 150,
        delayMillis = 0,
        easing = CubicBezierEasing(
            a = 0.4f,
            b = 0.0f,
            c = 0.6f,
            d = 1.0f,
        ),
    )
}
