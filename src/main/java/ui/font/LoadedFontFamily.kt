/*
 * Declares a font family with no constructor parameters that is passed synchronous = false. Every
 * instance equals every other, hashes to 0 and prints a fixed string.
 */
package ui.font

/**
 * A font family with a loaded typeface.
 *
 * @suppress
 */
internal class LoadedFontFamily internal constructor(
) : FontFamily(synchronous = false) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedFontFamily) return false

        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "LoadedFontFamily(typeface=null)"
    }
}
