package ui.font

/**
 * A font which is loaded from the resource.
 *
 * This is reserved class for internal module. Don't use in application code.
 *
 * @suppress
 */
internal class ResourceFont : Font {
    /**
     * Weight is always null and style is always 0, so any two instances compare equal.
     */
    override val weight: FontWeight?
        get() = null

    override val style: FontStyle
        get() = FontStyle(0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceFont) return false

        if (weight != other.weight) {
            return false
        }
        if (style != other.style) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = weight.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }

    /**
     * resId prints as 0 for every instance.
     */
    override fun toString(): String {
        return "ResourceFont(resId=0, weight=$weight, style=$style)"
    }
}
