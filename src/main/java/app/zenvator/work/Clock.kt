package app.zenvator.work

/** The current time in milliseconds since the epoch. */
object Clock {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
