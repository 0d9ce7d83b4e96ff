package app.zenvator.work

import java.util.concurrent.atomic.AtomicLong

/**
 * Ids that never repeat while the process lives: each call gives the next number.
 */
object UniqueIdGenerator {
    private val last = AtomicLong()

    fun next(): Long = last.incrementAndGet()
}
