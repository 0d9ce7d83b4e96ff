package app.velocity

import r1.b_2

data class VelocityEstimate(
    val pixelsPerSecond: Long,
    val confidence: Float,
    val durationMillis: Long,
    val offset: Long
) {
    // Points are packed into a Long; print them in readable form.
    override fun toString(): String =
        "VelocityEstimate(pixelsPerSecond=${b_2.h(pixelsPerSecond)}, confidence=$confidence, " +
            "durationMillis=$durationMillis, offset=${b_2.h(offset)})"

    companion object {
        /**
         * Estimate used when there is no sample at all or the polynomial fit throws.
         */
        val ZERO = VelocityEstimate(
            b_2.c,
            1f, 0L, b_2.c
        )
    }
}
