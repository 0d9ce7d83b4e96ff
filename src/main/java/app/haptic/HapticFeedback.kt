package app.haptic

/**
 * Haptic feedback on a surface; [ViewHapticFeedback] performs it on a classic [android.view.View].
 * The type is one of [android.view.HapticFeedbackConstants].
 */
interface HapticFeedback {
    fun performHaptic(hapticFeedbackType: Int)
}
