/*
 * Forwards haptic requests to a View, passing on only LONG_PRESS and TEXT_HANDLE_MOVE; any other
 * type is ignored and produces no feedback.
 */
package app.haptic

import android.view.HapticFeedbackConstants
import android.view.View

/**
 * 旧来の[android.view.View]に対してバイブレーションをさせるための実装
 */
internal class ViewHapticFeedback(
    private val view: View,
) : HapticFeedback {
    override fun performHaptic(hapticFeedbackType: Int) {
        // The Boolean returned by performHapticFeedback is discarded, so callers cannot tell
        // whether feedback played.
        when (hapticFeedbackType) {
            HapticFeedbackConstants.LONG_PRESS -> view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            HapticFeedbackConstants.TEXT_HANDLE_MOVE ->
                view.performHapticFeedback(
                    HapticFeedbackConstants.TEXT_HANDLE_MOVE,
                )
        }
    }
}
