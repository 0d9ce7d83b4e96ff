/*
 * Mutable float point whose plus and minus operators return new points, with in-place setters and
 * value equality.
 */
package app.map.view

/**
 * A simple (x, y) coordinate holder for absolute coordinates; that is, independent of any scale.
 */
internal class AbsolutePoint
@JvmOverloads
constructor(var x: Float = 0f, var y: Float = 0f) {
    operator fun minus(o: AbsolutePoint): AbsolutePoint {
        return AbsolutePoint(x - o.x, y - o.y)
    }

    operator fun plus(o: AbsolutePoint): AbsolutePoint {
        return AbsolutePoint(x + o.x, y + o.y)
    }

    // Accepts any Number, such as an Int or a Double, and converts it to Float, so wide values
    // lose precision.
    fun setCoordinates(x: Number, y: Number) {
        this.x = x.toFloat()
        this.y = y.toFloat()
    }

    fun copyFrom(ap: AbsolutePoint) {
        setCoordinates(ap.x, ap.y)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbsolutePoint) return false

        // Float.compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with Float.hashCode.
        if (x.compareTo(other.x) != 0) return false
        if (y.compareTo(other.y) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }

    override fun toString(): String {
        return "AbsolutePoint(x=$x, y=$y)"
    }
}
