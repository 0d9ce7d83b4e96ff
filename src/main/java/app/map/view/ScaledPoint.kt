/*
 * Mutable float point for scale-dependent coordinates whose plus and minus return new points, so
 * PointEvaluator can interpolate without changing its inputs.
 */
package app.map.view

/**
 * A class to hold a point in a coordinate system, where values change based on some scale.
 */
internal class ScaledPoint
@JvmOverloads
constructor(var x: Float = 0f, var y: Float = 0f) {

    operator fun minus(scaledPoint: ScaledPoint): ScaledPoint {
        return ScaledPoint(x - scaledPoint.x, y - scaledPoint.y)
    }

    operator fun plus(sp: ScaledPoint): ScaledPoint {
        return ScaledPoint(x + sp.x, y + sp.y)
    }

    // Converts any Number to Float, so Int or Double arguments are accepted.
    fun setCoordinates(x: Number, y: Number) {
        this.x = x.toFloat()
        this.y = y.toFloat()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScaledPoint) return false

        // compareTo makes NaN equal to NaN and separates 0.0f from -0.0f, which matches
        // Float.hashCode.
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
        return "ScaledPoint(x=$x, y=$y)"
    }
}
