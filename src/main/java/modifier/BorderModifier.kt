/*
 * Each invocation passes the incoming modifier and a BorderModifierNode, built from the stored
 * width, brush and clip flag, to f_2.k. It returns that result from inside a replaceable group.
 */
package modifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import g.f_2
import s1.i0_2

internal class BorderModifierFactory(
    private val width: Float,
    private val brush: i0_2,
    private val clip: Boolean,
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // The start and end calls must stay paired around the body so the Composer's group
        // structure stays balanced.
        composer.startReplaceableGroup(-752831763)
        val result = f_2.k(modifier, BorderModifierNode(width, brush, clip))
        composer.endReplaceableGroup()
        return result
    }
}
