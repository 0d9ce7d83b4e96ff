package app.velocity

import r1.b_2

/**
 * One tracker sample: a packed position and the time it was recorded.
 */
data class PointAtTime(
    val point: Long,
    val time: Long
) {
    // The point is packed into a Long; print it in readable form.
    override fun toString(): String = "PointAtTime(point=${b_2.h(point)}, time=$time)"
}
