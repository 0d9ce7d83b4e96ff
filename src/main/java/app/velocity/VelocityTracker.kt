/*
 * Estimates velocity from recent positions. addPosition writes timestamped packed positions into a
 * 20-slot ring buffer whose index always names the newest slot. estimateVelocity walks backward
 * from that slot, collects recent samples, and fits a degree-2 polynomial of x and of y against
 * negated sample age. It returns the fitted slope terms scaled by 1000, packed into one Long. With
 * fewer than three usable samples, or when a fit throws IllegalArgumentException, the velocity is
 * b_2.c.
 */
package app.velocity

import categoriesBottomSheet.Polynomials
import g.a_2
import r1.b_2
import kotlin.math.abs

class VelocityTracker {

    private val maxSteps = 20
    private val samples = arrayOfNulls<PointAtTime>(maxSteps)
    private var index = 0

    fun addPosition(timestamp: Long, position: Long) {
        // The index moves before the write, so the first sample lands in slot 1, and after slot 19
        // the writing wraps to slot 0 and overwrites the oldest sample.
        index = (index + 1) % maxSteps
        samples[index] = PointAtTime(position, timestamp)
    }

    fun estimateVelocity(): Long {
        val x = ArrayList<Float>()
        val y = ArrayList<Float>()
        val w = ArrayList<Float>()
        var head = index
        val newestSample = this.samples[head]
        var estimate = VelocityEstimate.ZERO

        if (newestSample != null) {
            var previousSample = newestSample
            var sampleCount = 0
            // The walk stops at an empty slot, at a sample more than 100 older than the newest
            // (newest 200 and sample 95 give age 105), or after all 20 slots.
            while (sampleCount < maxSteps) {
                // Stop processing samples if there are none available.
                val sample = samples[head] ?: break
                val age = newestSample.time.minus(sample.time).toFloat()
                // If the time between this sample and the most recent sample is large, stop.
                if (age > MOVE_HISTORY_TIME_LIMIT_MILLIS) {
                    break
                }

                val distance = abs(sample.time.minus(previousSample.time)).toFloat()

                if (distance > MOVE_HISTORY_DISTANCE_LIMIT) {
                    break
                }

                x.add(b_2.c(sample.point))
                y.add(b_2.d(sample.point))
                w.add(-age) // age relative to the newest sample, negated

                // Move backward, wrapping at 0.
                if (head == 0) head += maxSteps
                head -= 1

                sampleCount += 1

                previousSample = sample
            }

            // The newest sample always passes both checks, since its age and gap are 0, so
            // sampleCount is at least 1 here.
            if (sampleCount >= 3) {
                // Fit a 2nd degree polynomial.
                try {
                    val xFit = Polynomials.fit(w, x, 2)
                    val yFit = Polynomials.fit(w, y, 2)

                    val xCoefficient = xFit.coefficients[1]
                    val yCoefficient = yFit.coefficients[1]

                    // The slope is per timestamp unit; multiplying by 1000 gives a per-second
                    // value when timestamps are in milliseconds.
                    val pixelsPerSecondX = xCoefficient * 1000f
                    val pixelsPerSecondY = yCoefficient * 1000f

                    val confidence = xFit.confidence * yFit.confidence
                    val duration = samples[index]!!.time - previousSample.time
                    val offset = b_2.f(samples[index]!!.point, previousSample.point)

                    estimate = VelocityEstimate(
                        a_2.g(pixelsPerSecondX, pixelsPerSecondY),
                        confidence, duration, offset
                    )
                } catch (ex: IllegalArgumentException) {
                    // polynomial could not be fit
                    estimate = VelocityEstimate.ZERO
                }
            } else {
                val duration = samples[index]!!.time - previousSample.time
                val offset = b_2.f(samples[index]!!.point, previousSample.point)
                estimate = VelocityEstimate(
                    b_2.c, 1f,
                    duration, offset
                )
            }
        }

        return Polynomials.pack(b_2.c(estimate.pixelsPerSecond), b_2.d(estimate.pixelsPerSecond))
    }

    companion object {
        private const val MOVE_HISTORY_TIME_LIMIT_MILLIS = 100f
        private const val MOVE_HISTORY_DISTANCE_LIMIT = 40f
    }

}
