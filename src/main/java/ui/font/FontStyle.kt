package ui.font

/**
 * Font variant. Either upright or italic.
 *
 * @suppress
 */
inline class FontStyle(
    val value: Int
) {
    /**
     * Only 0 (Normal) and 1 (Italic) have names. Any other value prints as Invalid.
     */
    override fun toString(): String = when (value) {
        0 -> "Normal"
        1 -> "Italic"
        else -> "Invalid"
    }
}
